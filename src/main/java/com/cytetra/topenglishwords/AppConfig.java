/*
 * Holds static app-wide settings: the store and privacy links, the feed filter other screens set
 * before opening a list, and ad identifiers. Each ad getter picks between a fixed literal and an
 * assembled field, depending on check_ads.
 */
package com.cytetra.topenglishwords;

public class AppConfig {

    public static String link = "https://play.google.com/store/apps/details?id=com.cytetra.topenglishwords";
    public static String link_privacy = "https://privacy.example/policy";

    /**
     * This is an Integer, so comparing it with 1 unboxes it, and a null here would make every
     * getter throw NullPointerException. A value of 1 makes each getter return its literal; any
     * other value returns the assembled field.
     */
    static Integer  check_ads  = 1;

    /**
     * Statistics sets this to 2, 1, 0 or -1 just before starting Liste2.
     */
    public static int feed_selected = 0 ;

    static String c = "c";
    static String a = "a";
    static String p = "p";
    static String u = "u";
    static String b = "b";
    static String tiri = "-";
    static String tiri_p = "~";
    static String slash = "/";

    /**
     * Prefix shared by the three ids below, concatenated from the single-character fields above.
     */
    static String start= c+a+tiri+a+p+p+tiri+p+u+b+tiri;
    public static String id = start+"3940256099942544"+tiri_p+"3347511713"; // id for aplicatiion
    public static String bnr = start+"3940256099942544"+slash+"6300978111";
    public static String intr = start+"3940256099942544"+slash+"1033173712";



    public static String get_app_id(){
        if(check_ads == 1) {
            return "YOUR_ADMOB_APP_ID";
        }else {
            return id;
        }
    }


    public static String get_bnr(){
        if(check_ads == 1) {
            return "YOUR_BANNER_AD_UNIT_ID";
        }else {
            return bnr;
        }
    }

    public static String get_inter(){
        if(check_ads == 1) {
            return "YOUR_INTERSTITIAL_AD_UNIT_ID";
        }else {
            return intr;
        }
    }

    public static String get_open_ap(){
        if(check_ads == 1) {
            return "YOUR_APP_OPEN_AD_UNIT_ID";
        }else {
            return "ca-app-pub-3940256099942544/3419835294";
        }
    }
}
