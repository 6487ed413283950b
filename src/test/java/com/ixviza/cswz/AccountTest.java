/*
 * Drives login, logout and account switching through SDKApi, with the platform's sign-in dialog
 * and the test auth server, then checks what reached the Lua handles set up by GameTestBase.
 * Handle 2 gets each login's JSON, handle 3 the logouts, and codes() reads the result codes. The
 * dialog only appears after init has answered, and signIn's idle waits for the verification
 * request.
 */
package com.ixviza.cswz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.bridevan.sdk.FDSDK;
import com.quicksdk.User;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class AccountTest extends GameTestBase {
    /**
     * Starts a login, answers the sign-in dialog with the account, and returns the JSON of the
     * last login that reached Lua.
     */
    private JSONObject login(String account) throws Exception {
        SDKApi.login();
        signIn(account);
        return lastLogin();
    }

    private static JSONObject lastLogin() throws Exception {
        // Each entry on handle 2 is the JSON text sent for one login; the last entry is the
        // newest.
        return new JSONObject(lua(2).get(lua(2).size() - 1));
    }

    @Test
    public void loginReachesLuaWithTheVerifiedAccount() throws Exception {
        launch();
        JSONObject account = login("alice");
        assertTrue(account.getBoolean("isSuc"));
        assertEquals("alice", account.getString("sdkUserID"));
        assertTrue(account.getInt("userID") > 0);
    }

    @Test
    public void loginAskedBeforeInitRunsAfterInit() throws Exception {
        create();
        SDKApi.login();
        // While init is pending no sign-in dialog is shown; once awaitInit lets init answer, the
        // queued login opens the dialog that signIn answers.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        awaitInit();
        signIn("bob");
        assertEquals("bob", lastLogin().getString("sdkUserID"));
    }

    @Test
    public void noNetworkGivesCode0AndNoSignIn() throws Exception {
        launch();
        cutNetwork();
        SDKApi.login();
        // After init's code 1, the missing network gives code 0 and no sign-in dialog opens.
        assertEquals(Arrays.asList(1, 0), codes());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rejectedVerificationReachesNoLuaLoginHandle() throws Exception {
        launch();
        // These raw login strings skip the platform: the one with an empty Token is rejected, so
        // only dave's login reaches handle 2.
        FDSDK.getInstance().onLoginResult("Token=&UserID=mallory&platformVersion=1.0.0");
        FDSDK.getInstance().onLoginResult("Token=t1&UserID=dave&platformVersion=1.0.0");
        idle();
        assertEquals(1, lua(2).size());
        assertEquals("dave", lastLogin().getString("sdkUserID"));
    }

    @Test
    public void switchedAccountLogsOutThenLogsInWithoutSignIn() throws Exception {
        launch();
        login("alice");
        // The switch reaches logout handle 3 with an empty string and gives codes 4 and then 8
        // after init's 1.
        User.getInstance().switchAccount("carol");
        assertEquals(Arrays.asList(""), lua(3));
        assertEquals(Arrays.asList(1, 4, 8), codes());

        // An unchanged dialog count shows that the next login reuses the switched account without
        // a new sign-in.
        int dialogs = ShadowDialog.getShownDialogs().size();
        SDKApi.login();
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("carol", lastLogin().getString("sdkUserID"));
    }

    @Test
    public void logoutGivesCode8AndLogoutHandle() throws Exception {
        launch();
        SDKApi.logout();
        assertEquals(Arrays.asList(""), lua(3));
        assertEquals(Arrays.asList(1, 8), codes());
    }

    @Test
    public void realNameStateFollowsTheLastVerifiedLogin() throws Exception {
        launch();
        // Both flags start false and then follow each verified login: alice is identified and
        // adult, bob identified only, and carol neither, so a later login clears flags that an
        // earlier one set.
        assertFalse(SDKApi.isIdentify() || SDKApi.isAudlt());
        login("alice");
        assertTrue(SDKApi.isIdentify() && SDKApi.isAudlt());
        login("bob");
        assertTrue(SDKApi.isIdentify());
        assertFalse(SDKApi.isAudlt());
        login("carol");
        assertFalse(SDKApi.isIdentify() || SDKApi.isAudlt());
    }
}
