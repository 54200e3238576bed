/*
 * Drives the game's static message entry points and checks what reaches the billing SDK and the
 * game's native side, by reading the log tags back. SDKManager.nextBuyAnswer decides how the next
 * buy ends and is reset to unpaid by that buy. ONLINE, written into the app's files folder, is the
 * server's answer for both online config and gift codes. The game answers asynchronously, so each
 * check waits with await or awaitLog.
 */
package com.peldevik.org.bubble;

import static com.peldevik.org.bubble.GameTestSupport.await;
import static com.peldevik.org.bubble.GameTestSupport.awaitLog;
import static com.peldevik.org.bubble.GameTestSupport.logs;
import static com.peldevik.org.bubble.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.team.framework.SDKManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The game's calls that reach the billing SDKs: pay, SDK gift, online config, gift code, more games, music. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * Single-quoted JSON, which org.json accepts. The second notice has a null priority, and
	 * activity 42 holds the code XY2014 with the reward gold100.
	 */
	private static final String ONLINE = "{'userParam': 'game-7', 'operaType': 2,"
			+ " 'payInfo': [{'paycode': 'DF0B9872', 'price': 500, 'name': 'coins'}],"
			+ " 'helpMsg': {'topic': 'pay help', 'hotline': '400', 'qq': '1'},"
			+ " 'activities': [{'id': '1', 'type': 1}, {'id': '42', 'type': 3, 'reward': 'gold100', 'codes': ['XY2014']}],"
			+ " 'notices': [{'content': 'first', 'priority': 2}, {'priority': null}]}";

	@Test
	public void payTellsTheGameWhetherItWasPaid() throws Exception {
		startGame();
		Bubblexiyangyang.SendMsg(Bubblexiyangyang.HANDLE_PAY, 2);
		// With the default unpaid answer, the game is expected to report the SDK's ERROR_UNPAID
		// (1).
		awaitLog("cocos2dcpp", "nativeYunYingShang " + SDKManager.ERROR_UNPAID);
		assertTrue(logs("SDKManager").contains("buy E9CDE0B2 2000"));
		// nativePaySuccess comes first, at index 0, and nativeYunYingShang follows at index 1.
		assertEquals("nativePaySuccess 0", logs("cocos2dcpp").get(0));

		SDKManager.nextBuyAnswer = SDKManager.PAID;
		Bubblexiyangyang.SendMsg(Bubblexiyangyang.HANDLE_PAY, 14);
		awaitLog("cocos2dcpp", "nativeYunYingShang 0");
		// Each pay adds two native logs, so this second pay's result sits at index 2 and the third
		// pay's at index 4.
		assertEquals("nativePaySuccess 1", logs("cocos2dcpp").get(2));

		SDKManager.nextBuyAnswer = SDKManager.CANCELLED;
		Bubblexiyangyang.SendMsg(Bubblexiyangyang.HANDLE_PAY, 0);
		// A cancelled buy is reported as -1.
		awaitLog("cocos2dcpp", "nativeYunYingShang -1");
		assertEquals("nativePaySuccess 0", logs("cocos2dcpp").get(4));
	}

	@Test
	public void sdkGiftIsBoughtOnlyAtTheTablePrice() throws Exception {
		startGame();
		SDKManager.nextBuyAnswer = SDKManager.PAID;
		Bubblexiyangyang.SendSDKMsg(Bubblexiyangyang.HANDLE_SDK_GIFT, 3, 1000);
		// 1000 does not match gift 3's price, so only the price is logged and buy is never called;
		// the PAID answer therefore stays set for the next buy.
		awaitLog("list", "price =1000");
		assertFalse(logs("SDKManager").toString().contains("buy"));

		Bubblexiyangyang.SendSDKMsg(Bubblexiyangyang.HANDLE_SDK_GIFT, 3, 3000);
		// 3000 matches, so buy runs and uses the PAID answer left over from the rejected call.
		awaitLog("cocos2dcpp", "nativeSDKPaySuccess 0");
		assertTrue(logs("SDKManager").contains("buy 98D880C3 3000"));

		// A tip asked for inside the 300 ms window leaves the purchase as it was.
		SDKManager.nextBuyAnswer = SDKManager.PAID;
		// The buy before this one reset the answer to unpaid, which is why it is set to PAID again
		// on the line above.
		Bubblexiyangyang.SendSDKMsg(Bubblexiyangyang.HANDLE_SDK_GIFT, 1, 1000);
		Bubblexiyangyang.SendMsg(Bubblexiyangyang.HANDLE_PHY_FULL, 0);
		// Both have to happen: the buy for gift 1 and the tip toast.
		await(() -> logs("SDKManager").contains("buy 694FB8B4 1000") && ShadowToast.showedToast("体力已满,无需购买"));
	}

	@Test
	public void onlineConfigReachesTheGameAndGiftCodesAreExchanged() throws Exception {
		Bubblexiyangyang game = startGame();
		// SDKManager reads this file at each call, so it has to be written before the online
		// request.
		Files.write(new File(game.getFilesDir(), SDKManager.ONLINE_FILE).toPath(), ONLINE.getBytes());
		Bubblexiyangyang.SendMsg(Bubblexiyangyang.HANDLE_ONLINE, 0);
		awaitLog("cocos2dcpp", "nativeSendSDKData game-7");
		// Notices are sent in array order, and the null priority still yields a "nativeSendNotice
		// null" entry; nativeSendSDKData with the userParam comes last.
		assertEquals(Arrays.asList("nativeSendNotice first", "nativeSendNotice null", "nativeSendSDKData game-7"),
				logs("cocos2dcpp"));
		assertTrue(logs("bubble_xiyangyang").contains("operaType = 2"));

		// NOPE matches no code of any activity, so the SDK answers 1 with its invalid-code
		// message.
		Bubblexiyangyang.sendExchangeCode("NOPE");
		await(() -> "礼品码无效".equals(ShadowToast.getTextOfLatestToast()));
		Bubblexiyangyang.sendExchangeCode("XY2014");
		await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
		// The award sent is the matching activity's reward. It sits at index 3, after the three
		// online logs, and a size of 4 shows nothing else was sent.
		assertEquals("nativeSendExchangeAward gold100", logs("cocos2dcpp").get(3));
		assertEquals(4, logs("cocos2dcpp").size());

		// A second online call sends the server's notices once more, not twice.
		Bubblexiyangyang.SendMsg(Bubblexiyangyang.HANDLE_ONLINE, 0);
		// Waits until a second nativeSendSDKData appears after index 2. The expected 7 is the 4
		// logs already there plus 2 notices and 1 SDK data.
		await(() -> logs("cocos2dcpp").lastIndexOf("nativeSendSDKData game-7") > 2);
		assertEquals(7, logs("cocos2dcpp").size());
	}

	@Test
	public void moreGamesAndMusicAskTheChinaMobileSdk() throws Exception {
		startGame();
		Bubblexiyangyang.SendMsg(Bubblexiyangyang.HANDLE_MORE, 0);
		// The SDK logs the package name of the context it is given.
		awaitLog("GameInterface", "viewMoreGames com.peldevik.xyyppdz");

		GameInterface.musicEnabled = false;
		// The value follows GameInterface.musicEnabled on each call: false gives 0 and true gives
		// 1.
		assertEquals(0, Bubblexiyangyang.getMuiscEnable());
		GameInterface.musicEnabled = true;
		assertEquals(1, Bubblexiyangyang.getMuiscEnable());
	}
}
