/*
 * On any broadcast, creates a WeChat API object for the receiving context and registers the app ID
 * with it, ignoring the intent.
 */
package com.peldevik.org.bubble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// 将该app注册到微信
		api.registerApp("YOUR_WX_APP_ID");

	}

}
