package com.ixviza.cswz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.bridevan.sdk.FDSDK;
import com.bridevan.sdk.QCSDK;
import com.bridevan.sdk.plugin.FDShare;
import com.quicksdk.Payment;
import com.quicksdk.User;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import authserver.AuthServer;

/**
 * Starts each test on a fresh SDK layer, with the auth stand-in up and a Lua handle for every
 * SDKApi callback type: handle N is type N (1 init, 2 login, 3 logout, 5 pay, 7 result, 8 share).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;
    /** RequestTask's background thread. */
    private static final ExecutorService requests = Executors.newSingleThreadExecutor();

    @Before
    public void freshSdk() throws Exception {
        for (Class<?> singleton : new Class<?>[] {FDSDK.class, QCSDK.class, FDShare.class, User.class, Payment.class}) {
            setField(singleton, null, "instance", null);
        }
        Cocos2dxLuaJavaBridge.calls.clear();
        ShadowPausedAsyncTask.overrideExecutor(requests);
        AuthServer.start();
        for (int type = 1; type <= 8; type++) {
            SDKApi.setCallback(type, type);
        }
    }

    protected static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Creates GameActivity; the platform's init answers half a second later. */
    protected void create() {
        controller = Robolectric.buildActivity(GameActivity.class);
        activity = controller.setup().get();
    }

    /** Creates GameActivity and lets the SDK init finish. */
    protected void launch() {
        create();
        awaitInit();
    }

    /** Lets the platform's init answer. */
    protected static void awaitInit() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected void cutNetwork() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs what the main thread has queued, waits for the RequestTasks that started, and runs their results. */
    protected static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch requestsDone = new CountDownLatch(1);
        requests.execute(requestsDone::countDown);
        requestsDone.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Lua's handle received, in order. */
    protected static List<String> lua(int handle) {
        List<String> got = new ArrayList<String>();
        for (String call : Cocos2dxLuaJavaBridge.calls) {
            if (call.startsWith(handle + ":")) got.add(call.substring(call.indexOf(':') + 1));
        }
        return got;
    }

    /** The codes that reached Lua's result handle. */
    protected static List<Integer> codes() throws Exception {
        List<Integer> got = new ArrayList<Integer>();
        for (String result : lua(7)) got.add(new JSONObject(result).getInt("code"));
        return got;
    }

    /** Answers the platform's sign-in dialog with an account. */
    protected static void signIn(String account) throws InterruptedException {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
