/* Stand-in for the China Mobile billing SDK's GameInterface (a billing service, not rebuilt here). */
package cn.cmgame.billing.api;

import android.content.Context;
import android.util.Log;

public class GameInterface {

	/** The player's music setting, kept by the SDK; on until it is changed. */
	public static boolean musicEnabled = true;

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void viewMoreGames(Context context) {
		Log.i("GameInterface", "viewMoreGames " + context.getPackageName());
	}
}
