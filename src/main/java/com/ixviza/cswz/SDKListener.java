/*
 * Receives FDGameCenter events and forwards each one to the matching SDKApi static handler, which
 * turns it into a Lua callback. Failed auth tokens are dropped here, so Lua sees only successful
 * logins and switches.
 */
package com.ixviza.cswz;

import com.bridevan.sdk.IFDSDKListener;
import com.bridevan.sdk.InitResult;
import com.bridevan.sdk.PayResult;
import com.bridevan.sdk.verify.UToken;

public class SDKListener implements IFDSDKListener {
    private GameActivity context;

    public SDKListener(GameActivity context) {
        this.context = context;
    }

    @Override
    public void onAuthResult(UToken uToken) {
        if (uToken.isSuc()) {
            SDKApi.onAuthResult(uToken);
        }
    }

    @Override
    public void onInitResult(InitResult initResult) {
        SDKApi.onInitResult(initResult);
    }

    @Override
    public void onLogout() {
        SDKApi.onLogout();
    }

    @Override
    public void onPayResult(PayResult payResult) {
        SDKApi.onPayResult(payResult);
    }

    @Override
    public void onResult(int code, String msg) {
    	System.out.print("\ufffd\u0635\ufffdwonResult" + code + "\ufffd\ufffd\u03e2" + msg);
        // Code 23 first fires the share handle. After the switch, every code, 23 included, also
        // goes to SDKApi.onResult, so a share completion reaches Lua through two handles.
        switch (code) {
            // 分享完成
            case 23:
                SDKApi.onShareResult();
                break;
            default:
                break;
        }
        System.out.print("\ufffd\u0635\ufffd" + code + "\ufffd\ufffd\u03e2" + msg);
        SDKApi.onResult(code, msg);
    }

}
