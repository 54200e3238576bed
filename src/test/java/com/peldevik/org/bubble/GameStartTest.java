/*
 * Starts the application and the game activity the way Android would, under Robolectric, and
 * checks the setup. That means the billing SDK is initialised in the application, the engine view
 * becomes the content, WeChat receives a register broadcast, and the agent gets a report mode and
 * counts one session.
 */
package com.peldevik.org.bubble;

import static com.peldevik.org.bubble.GameTestSupport.installWeChat;
import static com.peldevik.org.bubble.GameTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The application and the game screen as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void applicationInitialisesTheFusionSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		// The exact list: these two calls in this order and nothing else.
		assertEquals("[initInApplication com.peldevik.xyyppdz, setDebug]", logs("SDKManager").toString());
	}

	@Test
	public void gameScreenShowsTheEngineRegistersWeChatAndCountsASession() throws Exception {
		// Installed before the activity starts, so the WeChat SDK finds com.tencent.mm with the
		// signature it checks.
		installWeChat();
		ActivityController<Bubblexiyangyang> game = Robolectric.buildActivity(Bubblexiyangyang.class).setup();

		// The first child of the content frame is the view that onCreateView returned.
		Object view = ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		// An 8-bit stencil buffer, read by reflection from the GLSurfaceView's private config
		// chooser.
		assertEquals(8, (int) ReflectionHelpers.getField(chooser, "mStencilSize"));
		Intent register = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", register.getAction());
		assertTrue(logs("DCAgent").contains("setReportMode 1"));

		// Pause ends the session begun by resume, and the agent logs one report for each
		// resume-to-pause pair.
		game.pause();
		assertEquals(1, logs("DCAgent").stream().filter(m -> m.startsWith("report session")).count());
	}
}
