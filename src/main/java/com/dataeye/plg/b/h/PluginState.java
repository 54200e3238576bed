package com.dataeye.plg.b.h;

import com.dataeye.plg.a.DataEyeManager;

/**
 * The plug-in's state: enable() marks it enabled once init has started its service.
 */
public final class PluginState {
    private static final PluginState instance = new PluginState();

    public static PluginState getInstance() {
        return instance;
    }

    public final void enable() {
        // This sets a static flag on DataEyeManager. Nothing here ever clears it.
        DataEyeManager.enabled = true;
    }
}
