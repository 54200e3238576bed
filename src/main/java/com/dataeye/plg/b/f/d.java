package com.dataeye.plg.b.f;

import android.content.Context;

/**
 * Holds the application context that the plug-in was initialised with.
 */
public final class d {
    private static final d instance = new d();
    private Context context;

    public static d a() {
        return instance;
    }

    public final void a(Context context) {
        this.context = context.getApplicationContext();
    }
}
