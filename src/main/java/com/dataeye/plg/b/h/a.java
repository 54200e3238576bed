package com.dataeye.plg.b.h;

import com.dataeye.plg.a.DataEyeManager;

/**
 * The plug-in's state: b() marks it enabled once init has started its service.
 */
public final class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    public final void b() {
        DataEyeManager.enabled = true;
    }
}
