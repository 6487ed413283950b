package com.ixviza.cswz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

public class PayShareExitTest extends GameTestBase {
    /**
     * The pay test expects an amount of 12.0 from this order, which is price 600 times buyNum 2 =
     * 1200, divided by 100.
     */
    private static final String ORDER = "{\"orderId\":\"o1\",\"productId\":\"p1\",\"price\":600,\"buyNum\":2}";

    @Test
    public void payReachesLuaOnlyWhenPaid() throws Exception {
        launch();
        SDKApi.pay(ORDER);
        // The Payment stub answers unpaid through onFailed while paid is false, and such a failure
        // must not reach Lua's pay handle.
        assertEquals(Collections.emptyList(), lua(5));

        // paid is private in the stub, so it is set by reflection. From then on Payment.pay calls
        // onSuccess, which is what reaches the pay handle once.
        setField(Payment.class, Payment.getInstance(), "paid", true);
        SDKApi.pay(ORDER);
        assertEquals(1, lua(5).size());
        assertEquals(Arrays.asList(1, 10), codes());
        assertEquals(12.0, Payment.getInstance().order.getAmount(), 0);
    }

    @Test
    public void payBeforeInitGivesCode2AndWithoutNetworkCode0() throws Exception {
        create();
        SDKApi.pay(ORDER);
        awaitInit();
        cutNetwork();
        SDKApi.pay(ORDER);
        // Per the test's name, 2 comes from the pay before init and 0 from the pay without
        // network. The 1 between them arrives while awaiting init.
        assertEquals(Arrays.asList(2, 1, 0), codes());
        assertNull(Payment.getInstance().order);
    }

    @Test
    public void roleDataOfTypes2To4ReachesThePlatform() {
        launch();
        // A dataType of 1 must not be passed to the platform, so roleInfo stays null.
        SDKApi.submitExtraData("{\"dataType\":1,\"roleID\":\"r1\"}");
        assertNull(User.getInstance().roleInfo);
        for (int type = 2; type <= 4; type++) {
            // serverID is sent as a JSON number, yet the platform gets it as the string "9".
            SDKApi.submitExtraData("{\"dataType\":" + type + ",\"roleID\":\"r1\",\"roleLevel\":\"" + type + "\",\"serverID\":9}");
            GameRoleInfo role = User.getInstance().roleInfo;
            assertEquals(String.valueOf(type), role.get("GameUserLevel"));
            assertEquals("9", role.get("ServerID"));
            // Only type 2 is reported with levelChanged set; types 3 and 4 pass false.
            assertEquals(type == 2, User.getInstance().levelChanged);
        }
    }

    @Test
    public void malformedFieldKeepsTheFieldsReadBeforeIt() {
        launch();
        // serverID "s9" is not a number, so per the assertions below ServerID falls back to "0".
        // serverName, which follows it, is never set, while roleID, read before it, is kept.
        SDKApi.submitExtraData("{\"dataType\":3,\"roleID\":\"r1\",\"serverID\":\"s9\",\"serverName\":\"north\"}");
        GameRoleInfo role = User.getInstance().roleInfo;
        assertEquals("r1", role.get("GameRoleID"));
        assertEquals("0", role.get("ServerID"));
        assertNull(role.get("ServerName"));
    }

    @Test
    public void shareToWechatOpensWechatSheetAndReturnsCode23() throws Exception {
        launch();
        SDKApi.shareToWechat("http://example.invalid/game", "Join me");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("Join me http://example.invalid/game", send.getStringExtra(Intent.EXTRA_TEXT));
        // The shared image is the app's own icon, given as an android.resource URI.
        assertEquals(Uri.parse("android.resource://com.ixviza.cswz/drawable/icon"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Returning RESULT_OK for the chooser intent completes the share: handle 8 receives an
        // empty string and code 23 follows the 1.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(""), lua(8));
        assertEquals(Arrays.asList(1, 23), codes());
    }

    @Test
    public void exitShowsConfirmDialogAndCancelKeepsTheGame() throws Exception {
        launch();
        SDKApi.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button is Cancel. After idling, the dialog must be gone and the activity
        // must not be finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
