/*
 * Tests the game calls that use only Android: the exit dialog, the tip toasts, the channel,
 * network and time queries, the signing key check and saving a picture. Asynchronous results are
 * waited for with GameTestSupport.await. Package info is changed in place through the package
 * manager shadow, and the later calls in each test see those changes.
 */
package com.peldevik.org.bubble;

import static com.peldevik.org.bubble.GameTestSupport.await;
import static com.peldevik.org.bubble.GameTestSupport.awaitLog;
import static com.peldevik.org.bubble.GameTestSupport.logs;
import static com.peldevik.org.bubble.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's calls on the activity that need no other SDK. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

	/**
	 * Sends exit, waits until a dialog exists, then resets the shadow's record so that a later
	 * call cannot find this old dialog and return it.
	 */
	private static AlertDialog exitDialog() throws InterruptedException {
		Bubblexiyangyang.SendMsg(Bubblexiyangyang.HANDLE_EXIT, 0);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		return dialog;
	}

	@Test
	public void exitAsksFirst() throws Exception {
		startGame();
		AlertDialog dialog = exitDialog();
		assertEquals("确定要退出游戏吗?", shadowOf(dialog).getMessage());
		// The negative button closes the dialog and nothing reaches the native side.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(logs("cocos2dcpp").isEmpty());

		// Only the positive button sends nativeOnExitGame 0.
		exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitLog("cocos2dcpp", "nativeOnExitGame 0");
	}

	@Test
	public void tipsAreToasted() throws Exception {
		startGame();
		// Message codes, paired by index with the toast text expected for each.
		int[] cases = {3, 4, 5, 8, 9, 10, 11, 13, 21};
		String[] tips = {"体力已满,无需购买", "体力上限已满,无需购买", "人物已经全部解锁,无需购买", "新手礼包已经领取,不可重复领取",
				"网络无服务,请稍候再试", "您的输入有误,请核对后再输入", "客服将在3个工作日内联系您领取实物奖励", "网络不可用,请确保网络畅通",
				"今日任务已经全部完成！"};
		for (int i = 0; i < cases.length; i++) {
			// Copied into a loop-local variable because the lambda can capture only effectively
			// final locals, and i changes.
			String tip = tips[i];
			Bubblexiyangyang.SendMsg(cases[i], 0);
			await(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
		}
		// Two calls inside the 500 ms window each keep their own tip.
		ShadowToast.reset();
		// The reset above clears earlier toasts, so showedToast sees only these two.
		Bubblexiyangyang.SendMsg(cases[0], 0);
		Bubblexiyangyang.SendMsg(cases[1], 0);
		await(() -> ShadowToast.showedToast(tips[0]) && ShadowToast.showedToast(tips[1]));
	}

	@Test
	public void channelNetworkAndTimeQueries() {
		Bubblexiyangyang game = startGame();
		// 10000 is what the game returns while the FEIFAN_CHANNEL_ID meta-data is absent; once the
		// key is added, the next call returns its value.
		assertEquals(10000, Bubblexiyangyang.getChannelId());
		PackageInfo info = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName());
		info.applicationInfo.metaData.putInt("FEIFAN_CHANNEL_ID", 20001);
		assertEquals(20001, Bubblexiyangyang.getChannelId());

		assertEquals(1, Bubblexiyangyang.netWorkCheck());
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network the check gives 0; the default shadow network gives 1.
		assertEquals(0, Bubblexiyangyang.netWorkCheck());

		// Seconds since the epoch, allowed to differ by 1 because the two clocks are read at
		// different moments.
		assertEquals(System.currentTimeMillis() / 1000, Bubblexiyangyang.getTime(0), 1);
	}

	@Test
	public void signatureCheckStaysInForce() throws Exception {
		Bubblexiyangyang game = startGame();
		byte[] certificate;
		try (InputStream in = getClass().getResourceAsStream("/test-cert.der")) {
			// A DER-encoded X.509 certificate from the test resources, set as the package's only
			// signature.
			certificate = in.readAllBytes();
		}
		PackageInfo info = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName());
		info.signatures = new Signature[] {new Signature(certificate)};
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(certificate));
		// BigInteger.toString(16) gives lowercase hex with no leading zeros, which is the form
		// both methods are expected to return.
		String modulus = ((RSAPublicKey) cert.getPublicKey()).getModulus().toString(16);

		assertEquals(modulus, game.getPublicKey());
		assertEquals(modulus, Bubblexiyangyang.getKey());
		// parserSigna returns false when given the actual modulus and true for the other fixed
		// value.
		assertFalse(game.parserSigna(modulus));
		assertTrue(game.parserSigna("e5bafd67ebbb5b6cac835a644edc67cb"));
	}

	@Test
	public void savedPictureLandsOnTheSdcard() {
		Bubblexiyangyang game = startGame();
		// The folder is created so the save has somewhere to write, and any file left from an
		// earlier run is deleted so it cannot make the test pass.
		new File("/sdcard").mkdirs();
		File saved = new File("/sdcard/robolectric_shot.jpg");
		saved.delete();
		game.saveMyBitmap("robolectric_shot", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
		// The name gets ".jpg" appended, and decoding the file gives back the bitmap's height of
		// 20.
		assertEquals(20, BitmapFactory.decodeFile(saved.getPath()).getHeight());
		saved.delete();

		// The save into a missing subfolder must not throw and must not create the folder.
		game.saveMyBitmap("no_such_folder/robolectric_shot", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
		assertFalse(new File("/sdcard/no_such_folder").exists());
	}
}
