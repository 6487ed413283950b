/*
 * Checks how GameActivity is wired into the SDK: init reaching the Lua init handle, lifecycle
 * events reaching the platform, the wake lock, routing of callbacks by type, and app facts read
 * from settings and the manifest. Each test starts from GameTestBase's reset singletons, using the
 * Lua bridge's recorded calls and Robolectric's shadow logs and wake lock as evidence.
 */
package com.ixviza.cswz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.PowerManager;

import com.bridevan.sdk.QCSDK;
import com.bridevan.sdk.SDKParams;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class GameActivityTest extends GameTestBase {
    @Test
    public void initReachesLuaInitHandleWithCode1() throws Exception {
        // A successful init sends an empty string to handle 1 and code 1 to the result handle.
        launch();
        assertEquals(Arrays.asList(""), lua(1));
        assertEquals(Arrays.asList(1), codes());
    }

    @Test
    public void initWithoutProductKeyGivesCode2AndARetryInits() throws Exception {
        launch();
        // Clears the QCSDK singleton and the recorded calls, then inits with settings that set
        // only productCode; the platform answers code 2 and the init handle stays silent.
        setField(QCSDK.class, null, "instance", null);
        Cocos2dxLuaJavaBridge.calls.clear();
        Properties settings = new Properties();
        settings.setProperty("productCode", "cswz");

        QCSDK.getInstance().initSDK(activity, new SDKParams(settings));
        awaitInit();

        assertEquals(Arrays.asList(2), codes());
        assertEquals(Collections.emptyList(), lua(1));

        // A retry through SDKApi gives code 1. One QuickSDK log line on pause shows that the
        // retry's activity callback replaced the first instead of adding a second.
        SDKApi.init(activity);
        awaitInit();
        assertEquals(Arrays.asList(2, 1), codes());
        assertEquals(Arrays.asList(""), lua(1));
        ShadowLog.clear();
        controller.pause();
        assertEquals(1, ShadowLog.getLogsForTag("QuickSDK").size());
    }

    @Test
    public void lifecycleReachesPlatformAndWakeLockCoversForegroundOnly() {
        launch();
        // The lock is held only in the foreground: it is released on pause and held again after
        // resume.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        controller.pause();
        assertFalse(lock.isHeld());
        controller.stop().restart().resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.newIntent(new Intent("again"));
        activity.onActivityResult(1, 0, null);
        controller.pause().stop().destroy();

        List<String> platform = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) platform.add(item.msg);
        // The platform log starts with onCreate twice, onActivityResult logs its request and
        // result codes as "1 0", and onBackPressed never appears.
        assertEquals(Arrays.asList("onCreate", "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onNewIntent", "onActivityResult 1 0", "onPause", "onStop", "onDestroy"), platform);
    }

    @Test
    public void setCallbackRoutesToTheHandleOfItsType() {
        // Both handles are set before launch: 41 replaces handle 1 for init, and 99 is not a
        // callback type, so handle 42 receives nothing.
        SDKApi.setCallback(1, 41);
        SDKApi.setCallback(99, 42);
        launch();
        assertEquals(Arrays.asList(""), lua(41));
        assertEquals(Collections.emptyList(), lua(1));
        assertEquals(Collections.emptyList(), lua(42));
    }

    @Test
    public void appFactsComeFromSettingsAndManifest() {
        launch();
        // 1001, 1 and 101 are read with getInt from FD_APPID, FD_CHANNEL and FD_LOGIC_CHANNEL in
        // the settings; the version code, version name, app name and package name come from the
        // manifest.
        assertEquals(1001, SDKApi.getAppID());
        assertEquals(1, SDKApi.getCurrChannel());
        assertEquals(101, SDKApi.getLogicChannel());
        assertEquals(1, SDKApi.getVersionCode());
        assertEquals("1.0", SDKApi.getVersionName());
        assertEquals("cswz", SDKApi.getAppName());
        assertEquals("com.ixviza.cswz", SDKApi.getPackageName());
    }
}
