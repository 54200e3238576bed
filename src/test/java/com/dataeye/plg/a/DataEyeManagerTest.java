/*
 * Tests DataEyeManager under Robolectric: a new singleton for each test, init with the values set
 * before it, and the channel lookup from the app's meta-data. Results are read back from two
 * places: the messages the agent logs under the "DCAgent" tag, and the shared preferences named by
 * SettingNames.preferences().
 */
package com.dataeye.plg.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dataeye.plg.a.service.DtService;
import com.dataeye.plg.b.h.SettingNames;
import com.dataeye.plg.b.h.Settings;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The analytics plug-in. */
@RunWith(RobolectricTestRunner.class)
public class DataEyeManagerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private DataEyeManager manager;

	@Before
	public void freshManager() {
		// Clears the static singleton so getInstance builds a new manager; otherwise values set in
		// one test, such as the report id or app id, would still be there in the next.
		ReflectionHelpers.setStaticField(DataEyeManager.class, "instance", null);
		manager = DataEyeManager.getInstance();
	}

	/**
	 * The agent logs each setter as "name value", so this ordered list shows which values init
	 * pushed and in what order.
	 */
	private static List<String> agentLogs() {
		return ShadowLog.getLogsForTag("DCAgent").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private SharedPreferences settings() {
		// Mode 0 is Context.MODE_PRIVATE, the mode Settings opens the same file with.
		return app.getSharedPreferences(SettingNames.preferences(), 0);
	}

	@Test
	public void initStoresTheReportIdStartsTheServiceAndPushesTheValues() {
		manager.setReportId(77);
		manager.setAppId("app-1");
		manager.setCustomLabel("spring");
		manager.setChannelId("ch-9");
		manager.init(app);

		// -1 is only the default for a missing key, so reading 77 shows that init saved the report
		// id.
		assertEquals(77, settings().getLong(Settings.REPORT_ID, -1));
		assertEquals(DtService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The list is compared as a whole: app id, then label, then channel, with no other setter
		// call.
		assertEquals(Arrays.asList("setAppId app-1", "setCustomLabel spring", "setChannelId ch-9"), agentLogs());
		assertTrue(DataEyeManager.enabled);
	}

	@Test
	public void emptyValuesAreNotPushed() {
		manager.setAppId("");
		manager.init(app);

		// An empty app id produces no setter log at all.
		assertTrue(agentLogs().isEmpty());
		// No report id was set in this test, so nothing is stored and the -1 default comes back.
		assertEquals(-1, settings().getLong(Settings.REPORT_ID, -1));
	}

	@Test
	public void channelComesFromMetaData() {
		// With neither meta-data key present, the channel id is empty both before and after init.
		assertEquals("", manager.getChannelId());
		manager.init(app);
		assertEquals("", manager.getChannelId());

		Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData;
		// The meta-data is changed after init and the new value is returned, so the lookup reads
		// the meta-data on every call.
		metaData.putString("DT_CHANNEL_ID", "dt-5");
		assertEquals("dt-5", manager.getChannelId());
		manager.setChannelId("");
		metaData.putString("channel", "store-3");
		// Both keys are present now, and with the channel set to empty the "channel" value is the
		// one returned, not DT_CHANNEL_ID.
		assertEquals("store-3", manager.getChannelId());
	}
}
