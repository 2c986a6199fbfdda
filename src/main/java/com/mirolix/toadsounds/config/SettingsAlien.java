/*
 * Holds process-wide mutable settings that any code may read or change at run time. Tests change
 * RANDOM_LIST, INTERVAL and COUNTER and put them back afterwards, because the values outlive a
 * single activity.
 */
package com.mirolix.toadsounds.config;

/**
 * Ad network choice, unit ids and the list order. SELECT_ADS and SELECT_BACKUP_ADS name one of the
 * networks the ad switches know; COUNTER counts preview starts up to INTERVAL between
 * interstitials.
 */
public class SettingsAlien {
    /**
     * With "ADMOB", the tests see the Admob calls made with the MAIN_ unit ids, for example
     * "SmallBannerAdmob main-banner".
     */
    public static String SELECT_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "APPLOVIN-M";
    public static String MAIN_ADS_BANNER = "main-banner";
    public static String BACKUP_ADS_BANNER = "backup-banner";
    public static String MAIN_ADS_INTER = "main-interstitial";
    public static String BACKUP_ADS_INTER = "backup-interstitial";
    public static String HIGH_PAYING_KEYWORD1 = "ringtone";
    public static String HIGH_PAYING_KEYWORD2 = "music";
    public static String HIGH_PAYING_KEYWORD3 = "sound";
    public static String HIGH_PAYING_KEYWORD4 = "phone";
    public static String HIGH_PAYING_KEYWORD5 = "nature";
    /**
     * "0" keeps the file order, "1" reverses it and "2" shuffles it.
     */
    public static String RANDOM_LIST = "0";
    /**
     * With INTERVAL 1, as PlaybackTest sets it, the first preview start raises COUNTER from 0 to
     * 1. The next start finds COUNTER at INTERVAL, shows the interstitial and sets COUNTER back to
     * 0.
     */
    public static int INTERVAL = 3;
    public static int COUNTER = 0;
}
