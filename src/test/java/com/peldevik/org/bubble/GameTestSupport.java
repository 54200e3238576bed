package com.peldevik.org.bubble;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** What the tests share: the game screen as Android starts it, the log, and a stand-in WeChat app. */
final class GameTestSupport {

	static Bubblexiyangyang startGame() {
		// setup runs create, start and resume, so the game is live when returned.
		return Robolectric.buildActivity(Bubblexiyangyang.class).setup().get();
	}

	/** Runs the main looper until the condition holds: the game's timer posts from its own thread. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 20 ms give about 4 seconds before failing.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		// The game's log is printed to show how far it got.
		fail("timed out; cocos2dcpp got " + logs("cocos2dcpp"));
	}

	static void awaitLog(String tag, String text) throws InterruptedException {
		await(() -> logs(tag).contains(text));
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// Only the message text is kept, in logging order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Installs com.tencent.mm signed with the public certificate that the WeChat SDK checks. */
	static void installWeChat() throws ClassNotFoundException {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		String certificate = ReflectionHelpers.getStaticField(
				Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
		weChat.signatures = new Signature[] {new Signature(certificate)};
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
	}
}
