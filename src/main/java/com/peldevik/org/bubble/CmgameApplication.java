/*
 * At process start, initializes the SDKManager singleton with this Application, then turns on its
 * debug mode.
 */
package com.peldevik.org.bubble;

import android.app.Application;

import com.team.framework.SDKManager;

public class CmgameApplication extends Application {

	//设置融合SDK的Application
	@Override
	public void onCreate() {
		SDKManager sdkMgr = SDKManager.getInstance(this); 
		sdkMgr.initInApplication(this);
		SDKManager.setDebug();
	}
}
