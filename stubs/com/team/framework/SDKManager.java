/*
 * Stand-in for the fusion billing SDK's manager (a billing service, not rebuilt here). buy answers
 * unpaid; only a test's own call sets another answer. online and getGift stand in for the SDK's
 * server: they answer from the JSON file ONLINE_FILE in the app's files folder, read at each call.
 */
package com.team.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.team.framework.listener.OnBuyListener;
import com.team.framework.listener.OnGetGiftListener;
import com.team.framework.listener.OnOnlineListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDKManager {

	public static final String ONLINE_FILE = "fusion_online.json";
	public static final int UNPAID = 0;
	public static final int PAID = 1;
	public static final int CANCELLED = 2;
	public static final int ERROR_UNPAID = 1;
	/** The answer of the next buy only; a test's own call sets it, then it is UNPAID again. */
	public static int nextBuyAnswer = UNPAID;
	private static final String TAG = "SDKManager";
	private static SDKManager instance;

	public static SDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new SDKManager();
		}
		return instance;
	}

	public static void setDebug() {
		Log.i(TAG, "setDebug");
	}

	public void initInApplication(Application app) {
		Log.i(TAG, "initInApplication " + app.getPackageName());
	}

	public void buy(Activity activity, int price, String payCode, OnBuyListener listener) {
		int answer = nextBuyAnswer;
		nextBuyAnswer = UNPAID;
		Log.i(TAG, "buy " + payCode + " " + price);
		if (answer == PAID) {
			listener.buySuccess(payCode, 0, price);
		} else if (answer == CANCELLED) {
			listener.buyCancel(payCode, 0);
		} else {
			listener.buyFailed(payCode, 0, ERROR_UNPAID, "未支付", 0);
		}
	}

	public void online(Activity activity, OnOnlineListener listener) {
		JSONObject data = read(activity);
		if (data != null) {
			listener.getUserParam(data.isNull("userParam") ? "" : data.optString("userParam"));
			listener.getOperaType(data.optInt("operaType"));
			listener.getPayInfo(data.optJSONArray("payInfo"));
			listener.getHelpMsg(data.optJSONObject("helpMsg"));
			listener.getActivites(data.optJSONArray("activities"));
			listener.getNotices(data.optJSONArray("notices"));
		}
		listener.onlineFinish();
	}

	/** Answers 0 with the activity when code is one of the "codes" of activity id, else 1. */
	public void getGift(Activity activity, int id, String code, OnGetGiftListener listener) {
		JSONObject data = read(activity);
		JSONArray activities = data == null ? null : data.optJSONArray("activities");
		for (int i = 0; activities != null && i < activities.length(); i++) {
			JSONObject info = activities.optJSONObject(i);
			boolean thatActivity = info != null && String.valueOf(id).equals(info.optString("id"));
			JSONArray codes = thatActivity ? info.optJSONArray("codes") : null;
			for (int j = 0; codes != null && j < codes.length(); j++) {
				if (codes.optString(j).equals(code)) {
					listener.onResult(0, "领取成功", info);
					return;
				}
			}
		}
		listener.onResult(1, "礼品码无效", null);
	}

	private static JSONObject read(Context context) {
		File file = new File(context.getFilesDir(), ONLINE_FILE);
		if (!file.exists()) {
			return null;
		}
		try {
			return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.e(TAG, "unreadable " + file, e);
			return null;
		}
	}
}
