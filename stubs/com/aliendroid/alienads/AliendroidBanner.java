/*
 * Only mainId reaches the log. The layout, backup network, backup id and keywords are ignored, and
 * nothing is added to the layout, unlike the library, whose banner calls place an ad there.
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad network library's banners, which are not rebuilt here. Each method only
 * logs its own name and the main unit id under the tag "AliendroidBanner", and shows nothing.
 */
public class AliendroidBanner {

    public static void SmallBannerAdmob(Activity activity, RelativeLayout layout, String backupAds, String mainId, String backupId, String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        Log.i("AliendroidBanner", "SmallBannerAdmob " + mainId);
    }

    public static void SmallBannerGoogleAds(Activity activity, RelativeLayout layout, String backupAds, String mainId, String backupId) {
        Log.i("AliendroidBanner", "SmallBannerGoogleAds " + mainId);
    }

    public static void SmallBannerStartApp(Activity activity, RelativeLayout layout, String backupAds, String mainId, String backupId) {
        Log.i("AliendroidBanner", "SmallBannerStartApp " + mainId);
    }

    public static void SmallBannerIron(Activity activity, RelativeLayout layout, String backupAds, String mainId, String backupId) {
        Log.i("AliendroidBanner", "SmallBannerIron " + mainId);
    }

    public static void SmallBannerMopub(Activity activity, RelativeLayout layout, String backupAds, String mainId, String backupId) {
        Log.i("AliendroidBanner", "SmallBannerMopub " + mainId);
    }

    public static void SmallBannerUnity(Activity activity, RelativeLayout layout, String backupAds, String mainId, String backupId) {
        Log.i("AliendroidBanner", "SmallBannerUnity " + mainId);
    }

    public static void SmallBannerApplovinDis(Activity activity, RelativeLayout layout, String backupAds, String mainId, String backupId) {
        Log.i("AliendroidBanner", "SmallBannerApplovinDis " + mainId);
    }

    public static void SmallBannerApplovinMax(Activity activity, RelativeLayout layout, String backupAds, String mainId, String backupId) {
        Log.i("AliendroidBanner", "SmallBannerApplovinMax " + mainId);
    }

    public static void SmallBannerFAN(Activity activity, RelativeLayout layout, String backupAds, String mainId, String backupId) {
        Log.i("AliendroidBanner", "SmallBannerFAN " + mainId);
    }
}
