/*
 * Static bridge between the Lua game code and the FDGameCenter SDK. Lua registers function handles
 * by event type through setCallback and calls the static request methods such as login, pay, the
 * share methods, submitExtraData, exit and the getters. SDK events return through SDKListener into
 * the on* methods. Those methods serialise results to JSON and invoke the matching Lua handle on
 * the GL thread through doCallback. init must run first: context is null until then, and every
 * callback and package query dereferences it.
 */
package com.ixviza.cswz;

import android.content.pm.PackageManager;
import android.util.Log;

import com.bridevan.sdk.FDGameCenter;
import com.bridevan.sdk.FDSDK;
import com.bridevan.sdk.InitResult;
import com.bridevan.sdk.PayParams;
import com.bridevan.sdk.PayResult;
import com.bridevan.sdk.ShareParams;
import com.bridevan.sdk.UserExtraData;
import com.bridevan.sdk.plugin.FDPay;
import com.bridevan.sdk.plugin.FDShare;
import com.bridevan.sdk.verify.UToken;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKApi {
    /**
     * Type codes Lua passes to setCallback; each one selects a single callback_* slot.
     */
    private static final int TYPE_INIT = 1;//初始化
    private static final int TYPE_LOGIN = 2;// 登陆
    private static final int TYPE_LOGOUT = 3;// 注销
    private static final int TYPE_SWITCH = 4;// 切换账户
    private static final int TYPE_PAY = 5;// 支付
    private static final int TYPE_DEFAULT_EXIT = 6;// 退出
    private static final int TYPE_RESULT = 7;// 返回结果
    private static final int TYPE_SHARE = 8;

    /**
     * Set only by init. doCallback, getAppName, getPackageName and getVersionName throw
     * NullPointerException if they are called before init.
     */
    private static Cocos2dxActivity context;

    // 各回调的lua id
    private static int callback_init = -1;// 初始化
    /**
     * Every handle starts at -1, meaning unregistered. The on* methods check for -1 and drop the
     * event instead of calling Lua.
     */
    private static int callback_login = -1;// 登陆
    private static int callback_logout = -1;// 注销
    private static int callback_switch = -1;// 切换账户
    private static int callback_pay = -1;// 支付
    private static int callback_default_exit = -1;// 退出
    private static int callback_result = -1;// 返回结果
    private static int callback_share = -1; // 分享

    /**
     * 执行回调
     *
     * @param callback
     * @param msg
     * @param release
     */
    private static void doCallback(final int  callback, final String msg, final boolean release) {
        // Lua state must be used on the GL thread, so the call is queued there and runs after this
        // method has returned. The captured finals keep the handle and message for that later run.
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	System.out.print("doCallback\ufffd\u0635\ufffd" + callback);
            	// Lua receives msg as its single string argument: a JSON object string for auth,
            	// pay and result events, and an empty string otherwise.
            	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, msg);
            	// Every caller in this class passes false, so handles stay valid and can fire
            	// again on later events.
            	if(release)
            		Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
            }
        });
    }

    /**
     * 退出游戏
     */
    public static void exit() {
        // If the channel SDK has no exit flow, the choice goes back to Lua's default-exit handle
        // with an empty message, or is dropped while that handle is unregistered. Otherwise
        // FDGameCenter.exit takes over.
        if (!FDGameCenter.isSupport("exit")) {
        	if (callback_default_exit != -1) {
        		doCallback(callback_default_exit, "", false);
        	}
        } else {
            FDGameCenter.exit();
        }
    }

    public static int getAppID() {
        return FDSDK.getInstance().getAppID();
    }

    /**
     * 获取游戏名称
     *
     * @return 应用名称
     */
    public static String getAppName() {
        PackageManager pm = context.getPackageManager();
        // Reads the application label through PackageManager, giving the installed app's display
        // name.
        return context.getApplicationInfo().loadLabel(pm).toString();
    }

    /**
     * 获取渠道id
     *
     * @return 渠道id
     */
    public static int getCurrChannel() {
        return FDSDK.getInstance().getCurrChannel();
    }

    public static int getLogicChannel() {
        return FDSDK.getInstance().getLogicChannel();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static int getVersionCode() {
        return FDSDK.getInstance().getVersionCode();
    }

    /**
     * 获取游戏版本号（version name）
     *
     * @return 版本号
     */
    public static String getVersionName() {
        PackageManager pm = context.getPackageManager();
        // Stays empty if the package lookup throws NameNotFoundException, which is only logged.
        String versionName = "";
        try {
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void init(Cocos2dxActivity activity) {
    	context = activity;
    	FDGameCenter.init(context);   		   
    }

    public static boolean isAudlt() {
        return FDGameCenter.isAudlt();
    }

    public static boolean isIdentify() {
        return FDGameCenter.isIdentify();
    }

    public static void login() {
        FDGameCenter.login();
    }

    public static void logout() {
        // Does nothing when the channel lacks logout, and in that case no logout callback is
        // raised.
        if (FDGameCenter.isSupport("logout")) {
            FDGameCenter.logout();
        }
    }

    public static void onAuthResult(UToken token) {
        Log.d("FDSDK", token.getUserID() + "AAAAA");
        // Builds the login payload for Lua. If a put throws, the partly filled object is still
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isSuc", token.isSuc());
            jsonObject.put("userID", token.getUserID());
            jsonObject.put("username", token.getUsername());
            jsonObject.put("sdkUserID", token.getSdkUserID());
            jsonObject.put("sdkUsername", token.getSdkUsername());
            jsonObject.put("token", token.getToken());
            jsonObject.put("extension", token.getExtension());
            jsonObject.put("isSwitch", token.isSwitch());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A switched-account token goes only to the switch handle and never to the login handle,
        // so Lua must register type 4 to learn of switches. Through SDKListener, isSuc is always
        // true, because failed tokens are filtered out there.
        if(token.isSwitch()){
        	if(callback_switch != -1) {
        		doCallback(callback_switch, jsonObject.toString(), false);
        	}
        } else {
	        if (callback_login != -1) {
	        	doCallback(callback_login, jsonObject.toString(), false);
	        }	        
        }
    }
    
    public static void onInitResult(InitResult initResult) {
        // The InitResult content is not forwarded; Lua gets an empty string as the init signal.
        if (callback_init != -1) {
        	doCallback(callback_init, "", false);
        }
    }

    public static void onLogout() {
        if (callback_logout != -1) {
        	doCallback(callback_logout, "", false);
        }
    }

    public static void onPayResult(PayResult payResult) {
        if (callback_pay != -1) {
            // Only productID, productName and extension are sent to Lua.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("productID", payResult.getProductID());
                jsonObject.put("productName", payResult.getProductName());
                jsonObject.put("extension", payResult.getExtension());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            doCallback(callback_pay, jsonObject.toString(), false);
        }
    }

    public static void onResult(int code, String msg) {
    	System.out.print("api___\ufffd\u0635\ufffd" + code + "\ufffd\ufffd\u03e2" + msg);
        if (callback_result != -1) {
            // Every SDK result code reaches this handle, including share completion, which also
            // goes separately to onShareResult. For example, code 23 with msg "ok" becomes
            // {"code":23,"msg":"ok"}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", code);
                jsonObject.put("msg", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            doCallback(callback_result, jsonObject.toString(), false);
        }
    }
    
    // 分享完成的回调
    public static void onShareResult() {
        if (callback_share != -1) {
        	doCallback(callback_share, "", false);
        }
    }
    
    // 解析扩展信息
    private static UserExtraData parseExtraData(String params) {
       // Keys missing from the JSON leave UserExtraData's defaults in place. The first malformed
       // value aborts parsing: fields read before it stay set, later ones are skipped, and the
       // object is returned either way. For example, {"roleID":"r1","serverID":"s9"} sets roleID,
       // then getInt throws on "s9", so serverName and the fields after it are never read.
       UserExtraData extraData = new UserExtraData();
       try {
           JSONObject jsonObject = new JSONObject(params);
           if (jsonObject.has("dataType")) {
               // dataType, serverID, moneyNum, vipLv and createTime are read with getInt, so they
               // must be numbers or numeric strings. roleLevel is read as a string here but as an
               // int in parsePayParams.
               extraData.setDataType(jsonObject.getInt("dataType"));
           }
           if (jsonObject.has("roleID")) {
               extraData.setRoleID(jsonObject.getString("roleID"));
           }
           if (jsonObject.has("roleName")) {
               extraData.setRoleName(jsonObject.getString("roleName"));
           }
           if (jsonObject.has("roleLevel")) {
               extraData.setRoleLevel(jsonObject.getString("roleLevel"));
           }
           if (jsonObject.has("serverID")) {
               extraData.setServerID(jsonObject.getInt("serverID"));
           }
           if (jsonObject.has("serverName")) {
               extraData.setServerName(jsonObject.getString("serverName"));
           }
           if (jsonObject.has("moneyNum")) {
               extraData.setMoneyNum(jsonObject.getInt("moneyNum"));
           }
           if (jsonObject.has("vipLv")) {
               extraData.setVipLv(jsonObject.getInt("vipLv"));
           }
           if (jsonObject.has("unionName")) {
               extraData.setUnionName(jsonObject.getString("unionName"));
           }
           if (jsonObject.has("createTime")) {
               extraData.setCreateTime(jsonObject.getInt("createTime"));
           }
       } catch (JSONException e) {
           e.printStackTrace();
       }
       return extraData;
    }
    
    private static PayParams parsePayParams(String params) {
       // These keys use the Id spelling (orderId, productId, serverId, roleId), unlike the ID keys
       // parseExtraData expects, so Lua must send the spelling that matches each call.
       PayParams payParams = new PayParams();

       try {
           JSONObject jsonObject = new JSONObject(params);
           if (jsonObject.has("orderId")) {
               payParams.setOrderID(jsonObject.getString("orderId"));
           }
           if (jsonObject.has("productId")) {
               payParams.setProductId(jsonObject.getString("productId"));
           }
           if (jsonObject.has("productName")) {
               payParams.setProductName(jsonObject.getString("productName"));
           }
           if (jsonObject.has("productDesc")) {
               payParams.setProductDesc(jsonObject.getString("productDesc"));
           }
           if (jsonObject.has("price")) {
               // price, ratio, buyNum, coinNum and roleLevel are read with getInt. A non-numeric
               // value throws and skips every key after it, so later fields such as extension stay
               // unset.
               payParams.setPrice(jsonObject.getInt("price"));
           }
           if (jsonObject.has("ratio")) {
               payParams.setRatio(jsonObject.getInt("ratio"));
           }
           if (jsonObject.has("buyNum")) {
               payParams.setBuyNum(jsonObject.getInt("buyNum"));
           }
           if (jsonObject.has("coinNum")) {
               payParams.setCoinNum(jsonObject.getInt("coinNum"));
           }
           if (jsonObject.has("serverId")) {
               payParams.setServerId(jsonObject.getString("serverId"));
           }
           if (jsonObject.has("serverName")) {
               payParams.setServerName(jsonObject.getString("serverName"));
           }
           if (jsonObject.has("roleId")) {
               payParams.setRoleId(jsonObject.getString("roleId"));
           }
           if (jsonObject.has("roleName")) {
               payParams.setRoleName(jsonObject.getString("roleName"));
           }
           if (jsonObject.has("roleLevel")) {
               payParams.setRoleLevel(jsonObject.getInt("roleLevel"));
           }
           if (jsonObject.has("vip")) {
               payParams.setVip(jsonObject.getString("vip"));
           }
           if (jsonObject.has("union")) {
               payParams.setUnion(jsonObject.getString("union"));
           }
           if (jsonObject.has("extension")) {
               payParams.setExtension(jsonObject.getString("extension"));
           }
       } catch (JSONException e) {
           e.printStackTrace();
       } 
       // Returned even when parsing failed, with only the fields read before the error filled in.
       return payParams;
   }
    
    public static void pay(String params) {
       PayParams payParams = parsePayParams(params);    
       // The payment outcome reaches Lua later through onPayResult, not through this call.
       FDPay.getInstance().orderAndPay(payParams);
   }

    /**
     * 查询防沉迷
     */
    public static void queryAntiAddiction() {
    	
    }
   
    public static void realNameRegister() {
    	
    }

    /**
     * Stores a Lua handle for one event type. Registering the same type again replaces the old
     * handle without releasing it, and unknown types are ignored. For example, setCallback(5, 42)
     * sets callback_pay to 42, so a later onPayResult calls Lua function 42.
     */
    public static void setCallback(int type, int callback_id) {
        Log.d("FDSDK", "type=" + type);
        switch (type) {
            case TYPE_INIT:
            	callback_init = callback_id;
                break;
            case TYPE_LOGIN:
            	callback_login = callback_id;
                break;
            case TYPE_LOGOUT:
            	callback_logout = callback_id;
                break;
            case TYPE_SWITCH:
            	callback_switch = callback_id;
                break;
            case TYPE_PAY:
            	callback_pay = callback_id;
                break;
            case TYPE_DEFAULT_EXIT:
            	callback_default_exit = callback_id;
                break;
            case TYPE_RESULT:
            	callback_result = callback_id;
                break;
            case TYPE_SHARE:
            	callback_share = callback_id;
                break;
            default:
                break;
        }
    }
    
    // 分享到朋友
    public static void shareToFriend(String url, String title) {
    	ShareParams shareParams = new ShareParams();
        shareParams.setUrl(url);
        shareParams.setTitle(title);
        // The platform value is the only difference from shareToWechat, which uses 2. Completion
        // returns through SDKListener as result code 23.
        shareParams.setPlatform(1);
        // Given as a resource path string rather than a URL; both share methods use the same
        // image.
        shareParams.setImgUrl("drawable/icon");
        FDShare.getInstance().share(shareParams);
    }    
    
    public static void shareToWechat(String url, String title) {
    	ShareParams shareParams = new ShareParams();
        shareParams.setUrl(url);
        shareParams.setTitle(title);
        shareParams.setPlatform(2);
        shareParams.setImgUrl("drawable/icon");
        FDShare.getInstance().share(shareParams);
    }    


   /**
    * 提交用户数据
    *
    * @param params
    *            用户数据信息
    */
   public static void submitExtraData(String params) {
       // When the channel does not support this call, the JSON is never parsed and nothing is
       // reported back to Lua.
       if (FDGameCenter.isSupport("submitExtraData")) {
           UserExtraData extraData = parseExtraData(params);
           FDGameCenter.submitExtraData(extraData);
       }
   }
    

}
