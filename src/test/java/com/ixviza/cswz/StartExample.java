/*
 * Plays a whole session as the Lua side would, printing each step. The steps are: splash,
 * hand-over to GameActivity, init, one login per name in the accounts system property with a
 * logout before every login after the first, role data, a pay the stub answers unpaid, a WeChat
 * share and a cancelled exit. GameActivity is built from the intent the splash started, so it sees
 * the same launch intent. Results are read back from the stub singletons and the Robolectric
 * shadows.
 */
package com.ixviza.cswz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.bridevan.sdk.QCSplashActivity;
import com.quicksdk.Payment;
import com.quicksdk.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The start, not a test: launches the app under Robolectric and plays the Lua side, printing
 * what Lua receives ("Lua function N" is the handle of SDKApi type N). Run it with
 * mvn -q test -Dtest=StartExample -Daccounts=alice,bob
 */
public class StartExample extends GameTestBase {
    @Test
    public void play() throws Exception {
        QCSplashActivity splash = Robolectric.buildActivity(QCSplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash's content holds a single view whose background is a ColorDrawable of
        // getBackgroundColor(), so the cast holds for that splash.
        int color = ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
        System.out.println("Splash shows, colour " + Integer.toHexString(color));
        // The splash posts its hand-over a second after onCreate, so the main looper must run that
        // far before a started activity is there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash hands over to " + next.getComponent().getClassName() + ", finishing: " + splash.isFinishing());

        System.out.println("Lua registered handles 1 init, 2 login, 3 logout, 4 switch, 5 pay, 6 default exit, 7 result, 8 share");
        // Passing the splash's intent makes GameActivity start exactly as the splash launched it;
        // controller and activity are the fields the base class helpers read.
        controller = Robolectric.buildActivity(GameActivity.class, next);
        activity = controller.setup().get();
        awaitInit();

        // With no property only "alice" signs in. With "alice,bob" the loop logs in alice, then
        // logs out and logs in bob.
        String[] accounts = System.getProperty("accounts", "alice").split(",");
        for (int i = 0; i < accounts.length; i++) {
            if (i > 0) {
                say("SDKApi.logout()");
                SDKApi.logout();
            }
            say("SDKApi.login(), signing in as " + accounts[i]);
            SDKApi.login();
            signIn(accounts[i]);
            say("isIdentify " + SDKApi.isIdentify() + ", isAudlt " + SDKApi.isAudlt());
        }

        say("SDKApi.submitExtraData(level 12 on server 3)");
        SDKApi.submitExtraData("{\"dataType\":2,\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"serverID\":3}");
        say("the platform got role data " + User.getInstance().roleInfo + ", level changed: " + User.getInstance().levelChanged);

        say("SDKApi.pay(2 x 600)");
        SDKApi.pay("{\"orderId\":\"o1\",\"productId\":\"gems\",\"productName\":\"Gems\",\"price\":600,\"buyNum\":2}");
        // The stub keeps the order and answers unpaid, and an unpaid pay does not reach the pay
        // handle, so the printed count is 0 unless an earlier step paid.
        say("the platform got " + Payment.getInstance().order + " and answered unpaid; pay handle calls: " + lua(5).size());

        say("SDKApi.shareToWechat(...)");
        SDKApi.shareToWechat("https://example.invalid/cswz", "Come and play");
        Intent sheet = shadowOf(activity).getNextStartedActivityForResult().intent;
        say("share sheet opened for " + ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage() + "; it returns");
        // RESULT_OK for the chooser completes the share and sends its result to Lua.
        shadowOf(activity).receiveResult(sheet, Activity.RESULT_OK, null);

        say("SDKApi.exit()");
        // The latest dialog is the exit confirmation that SDKApi.exit() just opened; Cancel keeps
        // the game running.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        say("exit dialog shown and cancelled; game still running: " + !activity.isFinishing());

        say("SDKApi.logout()");
        SDKApi.logout();
    }

    /**
     * The leading newline keeps each step apart from the bridge stub's "Lua function N" lines,
     * which start with one too.
     */
    private static void say(String line) {
        System.out.println("\nLua: " + line);
    }
}
