package com.dataeye.plg.b.h;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plug-in's stored settings, kept under the name it is given.
 */
public final class Settings {
    public static final String REPORT_ID = "reportId";

    private final SharedPreferences preferences;

    public Settings(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final void saveReportId(long reportId) {
        // apply writes to disk in the background, but later reads of these preferences see the
        // value at once.
        preferences.edit().putLong(REPORT_ID, reportId).apply();
    }
}
