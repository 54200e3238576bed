package com.dataeye.plg.b.h;

/**
 * Names of the plug-in's stored settings.
 */
public final class SettingNames {

    public static String preferences() {
        // The tests read the stored report id under this same name.
        return "dataeye_plg";
    }
}
