/*
 * Tests sharing through the WeChat SDK as Robolectric records it: the request is read from the
 * extras of the started WXEntryActivity intent, and the thumbnail and image are decoded back from
 * their byte arrays. installWeChat makes com.tencent.mm present with the signature the SDK checks;
 * without it, sharing stops at a toast.
 */
package com.peldevik.org.bubble;

import static com.peldevik.org.bubble.GameTestSupport.installWeChat;
import static com.peldevik.org.bubble.GameTestSupport.logs;
import static com.peldevik.org.bubble.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sharing to the WeChat timeline, WeChat's answers and its refresh broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

	/**
	 * Idles the main looper so the posted share runs before the started intent is read. Scene 1 is
	 * the timeline, and every thumbnail is expected to be 50 pixels high.
	 */
	private static Bundle share(String path, int type) {
		Bubblexiyangyang.SendToWeixin(path, type);
		shadowOf(Looper.getMainLooper()).idle();
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
		Bundle request = sent.getExtras();
		assertEquals(1, request.getInt("_wxapi_sendmessagetowx_req_scene"));
		byte[] thumb = request.getByteArray("_wxobject_thumbdata");
		assertEquals(50, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getHeight());
		return request;
	}

	/**
	 * Decodes the shared image back into a Bitmap so its size can be checked.
	 */
	private static Bitmap image(Bundle request) {
		byte[] data = request.getByteArray("_wximageobject_imageData");
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	@Test
	public void shareNeedsWeChat() {
		startGame();
		// With no WeChat installed, the share ends in a toast and no activity is started.
		Bubblexiyangyang.SendToWeixin("/no/file.png", 4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请安装微信后再分享", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void shareSendsAnImageToTheTimeline() throws Exception {
		installWeChat();
		Bubblexiyangyang game = startGame();
		File file = new File(game.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A 100x200 PNG shared as type 4 is expected to keep its width of 100 and be cut to a
		// height of 170.
		Bitmap top = image(share(file.getPath(), 4));
		assertEquals(100, top.getWidth());
		assertEquals(170, top.getHeight());

		// Type 2 shares even with a null path, giving an image 120 pixels high.
		assertEquals(120, image(share(null, 2)).getHeight());
	}

	@Test
	public void weChatAnswersAreToastedAndNewIntentsHandedOn() {
		ActivityController<Bubblexiyangyang> controller = Robolectric.buildActivity(Bubblexiyangyang.class).setup();
		Bubblexiyangyang game = controller.get();
		Intent answer = new Intent("answer");
		// After newIntent, getIntent returns the new intent, and the SDK is expected to log
		// exactly two handleIntent failures.
		controller.newIntent(answer);
		assertEquals(answer, game.getIntent());
		assertEquals(2, logs("MicroMsg.SDK.WXApiImplV10").stream()
				.filter(m -> m.startsWith("handleIntent fail")).count());
		// Each answer code maps to one toast; ERR_SENT_FAILED is expected to get the last, general
		// message.
		int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED,
				BaseResp.ErrCode.ERR_SENT_FAILED};
		String[] toasts = {"分享成功", "用户取消", "签名错误", "未知错误"};
		for (int i = 0; i < codes.length; i++) {
			SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
			resp.errCode = codes[i];
			game.onResp(resp);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void refreshBroadcastRegistersTheApp() throws Exception {
		installWeChat();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		shadowOf(Looper.getMainLooper()).idle();
		// Index 0 is the refresh broadcast this test sent itself, so the register broadcast it
		// triggers is at index 1.
		Intent register = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
		assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", register.getAction());
	}
}
