/*
 * Keeps one shared configuration object that collects an app ID, channel ID, custom label and
 * report ID, then applies them in init. init stores the application context, saves a report ID
 * only if one was set, starts DtService, enables PluginState and creates an agent through
 * AgentCaller. It then passes each non-empty value to that agent by method name. Values set after
 * init are not forwarded. getChannelId returns the channel ID that was set. Failing that, it reads
 * the ID from the app manifest metadata, which needs init to have supplied a context.
 */
package com.dataeye.plg.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.dataeye.plg.a.service.DtService;
import com.dataeye.plg.b.c.AgentCaller;
import com.dataeye.plg.b.f.ContextHolder;
import com.dataeye.plg.b.h.PluginState;
import com.dataeye.plg.b.h.SettingNames;
import com.dataeye.plg.b.h.Settings;

public final class DataEyeManager {
    private String appId;

    public static boolean enabled = false;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static DataEyeManager instance = null;
    private Context context = null;
    private String channelId = "";
    /**
     * -1 means no report ID was given, so init skips saving it.
     */
    private long reportId = -1;
    private String customLabel = "";
    @SuppressWarnings("unused")
	private int status = 0;

    public static DataEyeManager getInstance() {
        if (instance == null) {
        	instance = new DataEyeManager();
        }
        return instance;
    }

    public final void setReportId(long id) {
        reportId = id;
    }

    public final void init(Context context) {
        // Keeps the application context rather than the caller's, so it stays valid for the
        // process's lifetime; getChannelId depends on it.
        this.context = context.getApplicationContext();
        if (reportId != -1) {
            Settings settings = new Settings(this.context, SettingNames.preferences());
            settings.saveReportId(reportId);
        }
        context.startService(new Intent(context,DtService.class));
        PluginState.getInstance().enable();
        ContextHolder.getInstance().setContext(context);
        Object receiver = AgentCaller.getInstance().newAgent(context);
        // Each value is sent only when the agent was created and the value is non-empty.
        if (receiver != null && !TextUtils.isEmpty(appId)) {
            AgentCaller.call(receiver.getClass(), receiver, "setAppId", new Object[]{appId});
        }
        if (!TextUtils.isEmpty(customLabel) && receiver != null) {
            AgentCaller.call(receiver.getClass(), receiver, "setCustomLabel", new Object[]{customLabel});
        }
        if (!TextUtils.isEmpty(channelId) && receiver != null) {
            AgentCaller.call(receiver.getClass(), receiver, "setChannelId", new Object[]{channelId});
        }
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }

    public final String getChannelId() {
        // The literal "null" is rejected because String.valueOf on a missing metadata key produces
        // exactly that text.
        if (!TextUtils.isEmpty(channelId) && !channelId.equals("null")) {
            return channelId;
        }
        // Before init there is no context, so only a channel ID set explicitly can be returned.
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle data = appInfo.metaData;
                if (data != null) {
                    // "channel" wins over "DT_CHANNEL_ID"; non-string values are stringified, e.g.
                    // an integer 1001 becomes "1001".
                    if (data.containsKey("channel")) {
                        channelId = String.valueOf(data.get("channel"));
                    } else if (data.containsKey("DT_CHANNEL_ID")) {
                        channelId = String.valueOf(data.get("DT_CHANNEL_ID"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (channelId != null && channelId.length() > 0 && !channelId.equals("null")) {
            return channelId;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle data = appInfo.metaData;
                if (data != null) {
                    // If the key is absent this stores "null", which the next check rejects.
                    channelId = String.valueOf(data.get("DT_CHANNEL_ID"));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (channelId != null && channelId.length() > 0 && !channelId.equals("null")) {
            return channelId;
        }
        // The field may still hold "null" here, so later calls repeat the metadata lookup.
        return "";
    }

}
