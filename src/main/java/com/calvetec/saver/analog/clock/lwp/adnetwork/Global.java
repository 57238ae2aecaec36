/*
 * Holds app-wide settings as public static, non-final strings that any class reads directly and
 * any code can reassign at run time: store links, a flag, three feed URLs and five link fields.
 */
package com.calvetec.saver.analog.clock.lwp.adnetwork;

public class Global {

    public static String moreapplink = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    public static String applink = "YOUR_APP_ID";
    /**
     * Kept as a String, so callers compare text such as "0" rather than a boolean.
     */
    public static String isadornot = "0";

    public static String ExitURL = "http://feeds.example/lockscreen/exit.xml";
    public static String HelptodeveloperURL = "http://feeds.example/lockscreen/helptodev.xml";
    public static String TicktostartURL = "http://feeds.example/lockscreen/ticktostart.xml";


    public static String link1 = "playstore.com";
    public static String link2 = "playstore.com";
    public static String link3 = "playstore.com";
    public static String link4 = "playstore.com";
    public static String link5 = "playstore.com";

}
