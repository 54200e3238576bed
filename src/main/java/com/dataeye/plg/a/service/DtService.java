package com.dataeye.plg.a.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The plug-in's service, started by DataEyeManager.init. It is started, not bound.
 */
public class DtService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind to this service.
        return null;
    }
}
