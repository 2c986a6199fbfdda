/*
 * Only mainId reaches the log here. The backup network, backup id, interval and keywords are
 * ignored, and no ad is shown, unlike the library.
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad network library's interstitials, which are not rebuilt here. Each method only
 * logs its own name and the main unit id under the tag "AliendroidIntertitial", and shows nothing.
 */
public class AliendroidIntertitial {

    public static void ShowIntertitialAdmob(Activity activity, String backupAds, String mainId, String backupId, int interval, String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        Log.i("AliendroidIntertitial", "ShowIntertitialAdmob " + mainId);
    }

    public static void ShowIntertitialGoogleAds(Activity activity, String backupAds, String mainId, String backupId, int interval) {
        Log.i("AliendroidIntertitial", "ShowIntertitialGoogleAds " + mainId);
    }

    public static void ShowIntertitialSartApp(Activity activity, String backupAds, String mainId, String backupId, int interval) {
        Log.i("AliendroidIntertitial", "ShowIntertitialSartApp " + mainId);
    }

    public static void ShowIntertitialIron(Activity activity, String backupAds, String mainId, String backupId, int interval) {
        Log.i("AliendroidIntertitial", "ShowIntertitialIron " + mainId);
    }

    public static void ShowIntertitialMopub(Activity activity, String backupAds, String mainId, String backupId, int interval) {
        Log.i("AliendroidIntertitial", "ShowIntertitialMopub " + mainId);
    }

    public static void ShowIntertitialUnity(Activity activity, String backupAds, String mainId, String backupId, int interval) {
        Log.i("AliendroidIntertitial", "ShowIntertitialUnity " + mainId);
    }

    public static void ShowIntertitialApplovinDis(Activity activity, String backupAds, String mainId, String backupId, int interval) {
        Log.i("AliendroidIntertitial", "ShowIntertitialApplovinDis " + mainId);
    }

    public static void ShowIntertitialApplovinMax(Activity activity, String backupAds, String mainId, String backupId, int interval) {
        Log.i("AliendroidIntertitial", "ShowIntertitialApplovinMax " + mainId);
    }

    public static void ShowIntertitialFAN(Activity activity, String backupAds, String mainId, String backupId, int interval) {
        Log.i("AliendroidIntertitial", "ShowIntertitialFAN " + mainId);
    }
}
