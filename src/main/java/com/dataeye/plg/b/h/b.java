package com.dataeye.plg.b.h;

/**
 * Names of the plug-in's stored settings.
 */
public final class b {

    public static String a() {
        return "dataeye_plg";
    }
}
