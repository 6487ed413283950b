package com.ixviza.cswz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.bridevan.sdk.QCSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        int color = ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
        System.out.println("Splash shows, colour " + Integer.toHexString(color));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash hands over to " + next.getComponent().getClassName() + ", finishing: " + splash.isFinishing());

        System.out.println("Lua registered handles 1 init, 2 login, 3 logout, 4 switch, 5 pay, 6 default exit, 7 result, 8 share");
        controller = Robolectric.buildActivity(GameActivity.class, next);
        activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        for (String account : System.getProperty("accounts", "alice").split(",")) {
            System.out.println("\nLua: SDKApi.login(), signing in as " + account);
            SDKApi.login();
            signIn(account);
            System.out.println("\nLua: isIdentify " + SDKApi.isIdentify() + ", isAudlt " + SDKApi.isAudlt());
            System.out.println("\nLua: SDKApi.logout()");
            SDKApi.logout();
        }
    }
}
