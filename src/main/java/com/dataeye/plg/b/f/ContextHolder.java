package com.dataeye.plg.b.f;

import android.content.Context;

/**
 * Holds the application context that the plug-in was initialised with.
 */
public final class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public final void setContext(Context context) {
        // Only the application context is kept, so the static holder keeps no activity alive. A
        // null context throws.
        this.context = context.getApplicationContext();
    }
}
