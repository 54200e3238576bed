/* Stand-in for the fusion billing SDK's online-config listener (a billing service, not rebuilt here). */
package com.team.framework.listener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface OnOnlineListener {

	void onlineFinish();

	void getUserParam(String userParam);

	void getPayInfo(JSONArray payInfoJsonArray);

	void getOperaType(int operaType);

	void getHelpMsg(JSONObject helpJson);

	void getActivites(JSONArray activitesJsonArray);

	void getNotices(JSONArray noticesJsonArray);
}
