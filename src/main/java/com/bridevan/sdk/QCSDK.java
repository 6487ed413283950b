/*
 * Bridges the FDSDK layer to the QuickSDK platform. initSDK reads the app parameters, forwards
 * activity lifecycle events and registers notifier objects before starting Sdk. After that, login,
 * pay, submitExtraData, logout and exit drive the platform, and its asynchronous notifiers report
 * back through FDSDK.onResult and the onInitResult, onLoginResult, onLogout and onPayResult
 * callbacks. One shared instance holds the state machine, the activity and a pending
 * switched-account user. State reaches StateInited only through the init notifier, and login and
 * pay need it, so initSDK(Activity, SDKParams) must run first.
 */
package com.bridevan.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.bridevan.sdk.qc.utils.LogUtils;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QCSDK {
	/**
	 * Created lazily by getInstance; every caller shares this one object and its state.
	 */
	private static QCSDK instance;
	private boolean isLandscape;

	/**
	 * Set to StateIniting in initSDK, to StateInited on init success, back to StateDefault on init
	 * failure so init can be retried, and to StateLogin when a platform login starts; isInited
	 * compares ordinals, so the enum order matters.
	 */
	private SDKState state = SDKState.StateDefault;
	private boolean loginAfterInit = false;
	/**
	 * The activity given to initSDK(Activity, SDKParams); lifecycle forwarding, pay, logout and
	 * exit all use it rather than the activity passed to each call.
	 */
	private Activity mContext;

	// 区分调试环境
	private boolean isDebug = false;

	// 平台SDK app参数
	private String productKey;
	private String productCode;

	/**
	 * The user from a successful account switch, held until the next login call hands it to the
	 * login notifier and clears it; null means a real platform login is needed.
	 */
	private UserInfo userInfo;
	private String qcSDKVersion = null;

	enum SDKState {
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	};

	public static QCSDK getInstance() {
		if (instance == null) {
			instance = new QCSDK();
		}
		return instance;
	}

	/**
	 * Any nonzero FDSDK logcat flag turns debug logging on. The key and code read here are what
	 * initSDK(Activity) passes to Sdk.init, and the version is appended to every login result.
	 */
	private void parseSDKParams(SDKParams sdkParams) {
		if (0 == FDSDK.getInstance().getFDLogcat())
			isDebug = false;
		else
			isDebug = true;

		LogUtils.initLog(isDebug);

		productKey = sdkParams.getString("productKey");
		productCode = sdkParams.getString("productCode");
		qcSDKVersion = sdkParams.getString("FD_SDK_VERSION_NAME");

		LogUtils.i("init sdk parseSDKParams()", "productCode=" + productCode,
				",productKey=" + productKey, "qcSDKVersion=" + qcSDKVersion);
	}

	/**
	 * Clears any held switched-account user so a re-init starts with a fresh platform login.
	 * Parameters must be parsed before delegating, because the overload below reads productCode
	 * and productKey.
	 */
	public void initSDK(Activity context, SDKParams sdkParams) {
		Log.i("qc sdk", "initSDK 111");
		mContext = context;
		userInfo = null;

		parseSDKParams(sdkParams);

		initSDK(context);
	}

	public void initSDK(final Activity context) {
		// Only a call made while state is StateIniting is ignored; once init has succeeded,
		// calling again reruns the whole setup.
		if (state == SDKState.StateIniting) {
			return;
		}
		state = SDKState.StateIniting;

		// Forwards each host activity lifecycle event to Sdk with mContext; back presses are only
		// logged.
		FDSDK.getInstance().setActivityCallback(new IActivityCallback() {

			@Override
			public void onStop() {
				LogUtils.i("onStop");
				Sdk.getInstance().onStop(mContext);
			}

			@Override
			public void onStart() {
				LogUtils.i("onStart");
				Sdk.getInstance().onStart(mContext);
			}

			@Override
			public void onResume() {
				LogUtils.i("onResume");
				Sdk.getInstance().onResume(mContext);
			}

			@Override
			public void onRestart() {
				LogUtils.i("onRestart");
				Sdk.getInstance().onRestart(mContext);
			}

			@Override
			public void onPause() {
				LogUtils.i("onPause");
				Sdk.getInstance().onPause(mContext);
			}

			@Override
			public void onNewIntent(Intent newIntent) {
				LogUtils.i("onNewIntent");
				Sdk.getInstance().onNewIntent(newIntent);
			}

			@Override
			public void onDestroy() {
				LogUtils.i("onDestroy");
				Sdk.getInstance().onDestroy(mContext);
			}

			@Override
			public void onCreate() {
				LogUtils.i("onCreate");
				Sdk.getInstance().onCreate(mContext);
			}

			@Override
			public void onBackPressed() {
				LogUtils.i("onBackPressed");
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				LogUtils.i("onActivityResult");
				Sdk.getInstance().onActivityResult(mContext, requestCode,
						resultCode, data);
			}
		});

		// Only an exact "landscape" value selects landscape, and a missing or different
		// FD_ORIENTATION gives portrait; equals is called on the literal, so a null value is
		// handled.
		isLandscape = "landscape".equals(FDSDK.getInstance().getSDKParams().getString("FD_ORIENTATION"));
		QuickSDK.getInstance().setIsLandScape(isLandscape);
		
		// Notifiers are registered before Sdk.init so the init result, which sets state, has a
		// listener to reach.
		initQkNotifiers();

		Sdk.getInstance().init(context, productCode, productKey);
		Sdk.getInstance().onCreate(context);
	}

	/**
	 * Before init finishes, the call records the request and returns, and the init notifier
	 * carries it out on success; when the network is unavailable it reports code 0 to FDSDK.
	 */
	public void login(Activity activity) {
		LogUtils.i("login(Activity context)");

		if (!isInited()) {
			loginAfterInit = true;
			LogUtils.i("请 先初始化sdk");
			return;
		}

		if (!SDKTools.isNetworkAvailable(activity)) {
			FDSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}

		// A stored switched-account user skips the platform login and is cleared after use, so the
		// following login goes to the platform again.
		if (userInfo == null) {
			LogUtils.i("login-》登录");
			// StateLogin still counts as inited because its ordinal comes after StateInited.
			state = SDKState.StateLogin;
			User.getInstance().login(activity);
		} else {
			// 切换账号后保存的用户信息直接作为登录结果
			LogUtils.i("login-》切换账号");
			mLoginNotifier.onSuccess(userInfo);
			userInfo = null;
		}
	}

	public void pay(Activity activity, PayParams payInfo) {
		LogUtils.i("pay() -> " + ", productId=" + payInfo.getProductId()
				+ ", productName=" + payInfo.getProductName()
				+ ", productDesc=" + payInfo.getProductDesc() + ", price="
				+ payInfo.getPrice() + ", ratio=" + payInfo.getRatio()
				+ ", buyNum=" + payInfo.getBuyNum() + ", coinNum="
				+ payInfo.getCoinNum() + ", serverId=" + payInfo.getServerId()
				+ ", serverName=" + payInfo.getServerName() + ", roleId="
				+ payInfo.getRoleId() + ", roleName=" + payInfo.getRoleName()
				+ ", roleLevel=" + payInfo.getRoleLevel() + ", payNotifyUrl="
				+ payInfo.getPayNotifyUrl() + ", vip=" + payInfo.getVip()
				+ ", orderID=" + payInfo.getOrderID() + ", extension="
				+ payInfo.getExtension() + ", union=" + payInfo.getUnion()
				+ ", payWay=" + payInfo.getPayWay());

		if (!isInited()) {
			FDSDK.getInstance().onResult(2,
					"qc sdk is not inited.");
			return;
		}

		if (!SDKTools.isNetworkAvailable(activity)) {
			FDSDK.getInstance().onResult(0,
					"The network now is unavailable");
			return;
		}

		// Role and order data are rebuilt from PayParams for each payment; role level and coin
		// count are sent as strings.
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(payInfo.getServerId());
		roleInfo.setServerName(payInfo.getServerName());
		roleInfo.setGameRoleName(payInfo.getRoleName());
		roleInfo.setGameRoleID(payInfo.getRoleId());
		roleInfo.setGameUserLevel(String.valueOf(payInfo.getRoleLevel()));
		roleInfo.setVipLevel(payInfo.getVip());
		roleInfo.setGameBalance(String.valueOf(payInfo.getCoinNum()));
		roleInfo.setPartyName(payInfo.getUnion());

		OrderInfo order = new OrderInfo();
		order.setCpOrderID(payInfo.getOrderID());
		order.setGoodsName(payInfo.getProductName());
		order.setCount(payInfo.getBuyNum());
		// The amount is price times count divided by 100; for example, price 600 and buyNum 2 give
		// an amount of 12.0.
		order.setAmount(payInfo.getPrice() * payInfo.getBuyNum() / 100f);
		order.setGoodsID(payInfo.getProductId());
		order.setExtrasParams(payInfo.getExtension());

		// 调用sdk支付
		Payment.getInstance().pay(mContext, order, roleInfo);
	}

	/**
	 * Unlike pay, this method does not check isInited; only the network check gates it.
	 */
	public void submitExtraData(Activity activity, UserExtraData extraData) {
		LogUtils.i("submitExtraData() -> " + "dataType="
				+ extraData.getDataType() + ", roleID="
				+ extraData.getRoleID() + ", roleName="
				+ extraData.getRoleName() + ", roleLevel="
				+ extraData.getRoleLevel() + ", serverID="
				+ extraData.getServerID() + ", serverName="
				+ extraData.getServerName() + ", moneyNum="
				+ extraData.getMoneyNum() + ", vipLv=" + extraData.getVipLv()
				+ ", unionName=" + extraData.getUnionName() + ", createTime="
				+ extraData.getCreateTime());

		if (!SDKTools.isNetworkAvailable(activity)) {
			FDSDK.getInstance().onResult(0,
					"The network now is unavailable");
			return;
		}

		int dataType = extraData.getDataType();
		// Only data types 2, 3 and 4 reach the platform; any other type is ignored after the
		// network check.
		if (dataType == 2
				|| dataType == 3
				|| dataType == 4) {
			// 传递数据给平台
			GameRoleInfo gameRoleInfo = new GameRoleInfo();
			gameRoleInfo.setServerID(String.valueOf(extraData.getServerID()));
			gameRoleInfo.setServerName(extraData.getServerName());
			gameRoleInfo.setGameRoleName(extraData.getRoleName());
			gameRoleInfo.setGameRoleID(extraData.getRoleID());
			gameRoleInfo.setGameUserLevel(extraData.getRoleLevel());
			gameRoleInfo
					.setVipLevel(String.valueOf(extraData.getVipLv()));
			gameRoleInfo
					.setGameBalance(String.valueOf(extraData.getMoneyNum()));

			// A null union name is sent as "无", the same text used for several of the fixed fields
			// below.
			String unionName = extraData.getUnionName() == null ? "无"
					: extraData.getUnionName();
			gameRoleInfo.setPartyName(unionName);

			gameRoleInfo.setRoleCreateTime(String.valueOf(extraData
					.getCreateTime()));

			// Fields that UserExtraData does not carry are filled with fixed values.
			gameRoleInfo.setPartyId("0");
			gameRoleInfo.setGameRoleGender("无");
			gameRoleInfo
					.setGameRolePower("无");
			gameRoleInfo.setPartyRoleId("0");
			gameRoleInfo.setPartyRoleName("无");
			gameRoleInfo
					.setProfessionId("38");
			gameRoleInfo.setProfession("无");
			gameRoleInfo.setFriendlist("无");

			// Type 2 is reported to the platform as a level change; types 3 and 4 are not.
			boolean isLevelChanged = dataType == 2;
			User.getInstance().setGameRoleInfo(mContext, gameRoleInfo,
					isLevelChanged);
		}
	}

	public void logout() {
		LogUtils.i("logout()");
		User.getInstance().logout(mContext);
	}

	/**
	 * When the platform shows its own exit dialog, exit is handed to Sdk and the exit notifier
	 * ends the process; otherwise a local confirmation dialog performs the same steps itself.
	 */
	public void exit() {
		LogUtils.i("exit()");
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(mContext);
		} else {
			new AlertDialog.Builder(mContext)
					.setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// Confirming exits the platform, finishes the FDSDK activity
									// and kills the process; cancelling just closes the dialog.
									Sdk.getInstance().exit(mContext);
									FDSDK.getInstance().getContext().finish();
									System.exit(0);
								}
							}).setNegativeButton("取消", null).show();
		}
	}

	// 初始化
	InitNotifier mInitNotifier = new InitNotifier() {

		@Override
		public void onSuccess() {
			LogUtils.i("qc sdk init success");

			// This is the only place state reaches StateInited, which unlocks login and pay.
			state = SDKState.StateInited;

			FDSDK.getInstance().onResult(1,
					"qc sdk init success");

			FDSDK.getInstance().onInitResult(new InitResult(false));

			if (loginAfterInit) {
				loginAfterInit = false;
				login(mContext);
			}
		}

		@Override
		public void onFailed(String error, String trace) {
			LogUtils.i("qc sdk init fail");
			state = SDKState.StateDefault;

			FDSDK.getInstance().onResult(2,
					"qc sdk init fail");
		}
	};

	// 登陆
	LoginNotifier mLoginNotifier = new LoginNotifier() {
		@Override
		public void onSuccess(UserInfo userInfo) {
			// A null user returns without reporting anything to FDSDK.
			if (userInfo == null)
				return;

			// The game receives a query-style string, for example
			// Token=abc&UserID=42&platformVersion= followed by the configured version.
			String resultString = "Token=" + userInfo.getToken() + "&UserID="
					+ userInfo.getUID() + "&platformVersion=" + qcSDKVersion;
			LogUtils.i("qc sdk LogUtils.i(in success. " + resultString);

			FDSDK.getInstance().onResult(4,"qc sdk login success !");
			FDSDK.getInstance().onLoginResult(resultString);
		}

		@Override
		public void onCancel() {
			LogUtils.d("qc sdk login cancel.");
			FDSDK.getInstance().onResult(5,"qc sdk init cancel.");
		}

		@Override
		public void onFailed(String error, String trace) {
			LogUtils.e("qc sdk login fail. message=" + error + ", trace="+ trace);
			FDSDK.getInstance().onResult(5,"qc sdk init fail.");
		}
	};

	// 注销
	LogoutNotifier mLogoutNotifier = new LogoutNotifier() {
		@Override
		public void onSuccess() {
			LogUtils.i("qc sdk logout success.");

			FDSDK.getInstance().onResult(8,"qc sdk logout success!");
			FDSDK.getInstance().onLogout();
		}

		@Override
		public void onFailed(String error, String trace) {
			LogUtils.e("qc sdk logout fail.", "message:"+ error, "trace:" + trace);

			FDSDK.getInstance().onResult(9,"qc sdk logout fail!");
		}
	};

	// 切换账号
	SwitchAccountNotifier mSwitchAccountNotifier = new SwitchAccountNotifier() {
		@Override
		public void onSuccess(UserInfo userInfo) {
			if (userInfo == null)
				return;

			LogUtils.i("qc sdk switch account success.");
			// The new user is only stored here; the game is told of a logout and receives this
			// user when it next calls login.
			QCSDK.this.userInfo = userInfo;

			FDSDK.getInstance().onResult(8,"qc sdk switch account success.");
			FDSDK.getInstance().onLogout();
		}

		@Override
		public void onFailed(String error, String trace) {
			LogUtils.e("qc sdk switch account fail.", "message:" + error,
					"trace:" + trace);
		}

		@Override
		public void onCancel() {
			LogUtils.d("qc sdk switch account cancel.");
		}
	};

	// 充值
	PayNotifier mPayNotifier = new PayNotifier() {
		@Override
		public void onSuccess(String sdkOrderID, String cpOrderID,
				String extrasParams) {
			LogUtils.i("qc sdk payment success. sdkOrderID=" + sdkOrderID
					+ ", cpOrderID=" + cpOrderID + ", extrasParams="
					+ extrasParams);

			FDSDK.getInstance().onResult(10,
					"qc sdk pay success.");

			// No order data is copied into the PayResult here; the order IDs are only logged.
			FDSDK.getInstance().onPayResult(new PayResult());
		}

		// Cancel and failure are only logged, and FDSDK receives no result for them.
		@Override
		public void onCancel(String cpOrderID) {
			LogUtils.i("qc sdk payment cancel. cpOrderID=" + cpOrderID);
		}

		@Override
		public void onFailed(String cpOrderID, String error, String trace) {
			LogUtils.e("qc sdk payment fail. cpOrderID=" + cpOrderID
					+ ", message=" + error + ", trace=" + trace);
		}
	};

	// 退出
	ExitNotifier mExitNotifier = new ExitNotifier() {
		// Reached when the platform exit flow completes; it finishes the FDSDK activity and ends
		// the process.
		@Override
		public void onSuccess() {
			LogUtils.i("qc sdk 执行退出成功回调");
			FDSDK.getInstance().getContext().finish();
			System.exit(0);
		}

		@Override
		public void onFailed(String error, String trace) {
			LogUtils.e("qc sdk 执行退出失败回调", "message:" + error, "trace:" + trace);
		}
	};

	/**
	 * The notifier fields are created with the instance, before any initSDK call, so all six are
	 * ready to register here.
	 */
	private void initQkNotifiers() {
		QuickSDK.getInstance()
				.setInitNotifier(mInitNotifier)
				.setLoginNotifier(mLoginNotifier)
				.setLogoutNotifier(mLogoutNotifier)
				.setSwitchAccountNotifier(mSwitchAccountNotifier)
				.setPayNotifier(mPayNotifier).setExitNotifier(mExitNotifier);
	}

	/**
	 * True for StateInited and every later state, such as StateLogin; false for StateDefault and
	 * StateIniting.
	 */
	public boolean isInited() {
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}
}
