/* Stand-in for the fusion billing SDK's gift-code listener (a billing service, not rebuilt here). */
package com.team.framework.listener;

import org.json.JSONObject;

public interface OnGetGiftListener {

	void onResult(int rstCode, String msg, JSONObject activityInfo);
}
