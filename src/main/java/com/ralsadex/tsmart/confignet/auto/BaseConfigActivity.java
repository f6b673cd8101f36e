/*
 * Runs the shared part of a device network-configuration screen: it listens for device-bind MQTT
 * pushes, turns a matching push into a BindResult, and sends that result, or one a subclass passes
 * in, through onBindSuccess. onBindSuccess queues a main-thread message, at once or after five
 * seconds depending on needWaitDeviceOnline. When the message fires, finalJump runs the success
 * steps once, guarded by an atomic flag, opens the bind-success screen and finishes. onCreate
 * registers the listener and starts location; onDestroy undoes both and stops configuration with a
 * failure flag unless a push marked success.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ZalleNia.R;
import com.sdk.mqtt.IotMqttManager;
import com.sdk.mqtt.IotMqttManagerKTXKt;
import com.sdk.mqtt.listener.TopicListener;
import com.ralsadex.bmmqtt.bean.DeviceBind;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.bean.BindResult;
import com.ralsadex.libsoftap.util.LocationUtils;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.syroza.mibemex.core.TclDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import app.dialog.DialogCallback;
import app.dialog.DialogHelper;

import ui.ToastUtils;

public abstract class BaseConfigActivity extends BaseAppCompatActivity {

	private static final String TAG = "<softap>BaseConfigActivity";


	private static final int ERR_DEV_NOT_EXISTS = 10100;
	private static final int ERR_CODE_HAS_BIND = 10513;		// 设备已绑定


	/**
	 * Message code that triggers finalJump; onBindSuccess also checks for a pending message with
	 * this code so it never stacks a second delayed jump.
	 */
	private static final int WAIT_DEVICE_ONLINE = 1;


	/**
	 * 配网结果，包含设备的deviceId, deviceType等信息
	 */
	private BindResult mBindResult;


	/**
	 * 设备安装指南地址
	 */
	private String mInstallIcon;


	/**
	 * 标志配网结果是否已经处理
	 */
	private final AtomicBoolean handle = new AtomicBoolean(false);


	/**
	 * 执行设备绑定的并发锁
	 */
	private final AtomicBoolean bindDeviceLock = new AtomicBoolean(false);


	/**
	 * 标志配网是否成功
	 */
	private volatile boolean mConfigSuccess = false;


	/**
	 * MQTT订阅监听器
	 */
	private TopicListener<DeviceBind> listener;


	/**
	 * 延迟消息处理的handler，配网成功后等待一定的延迟后再跳转
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(@NonNull Message msg) {
			switch (msg.what) {
				case WAIT_DEVICE_ONLINE:
					// The result is read from the field at delivery time, so a newer result stored
					// while the message waited is the one used.
					if (mBindResult != null) {
						TLog.d(TAG, "finish wait, jump success");
						finalJump(mBindResult, mInstallIcon);
					}
					break;
				default:
			}
			return false;
		}
	});




	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept in a field so onDestroy can remove the same listener instance it registered.
		listener = new TopicListener<DeviceBind>() {
			@Override
			public void onMessage(DeviceBind deviceBind) {
				onPushNoticeReceived(deviceBind);
			}
		};
		IotMqttManagerKTXKt.addUserTopicListener(IotMqttManager.INSTANCE, listener);

		setToolBarTitle(getString(R.string.config_str_net_add_dev), null);

		LocationUtils.getInstance().startLocation(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TLog.d(TAG, "onDestroy");
		if (listener != null) {
			IotMqttManagerKTXKt.removeUserTopicListener(IotMqttManager.INSTANCE, listener);
		}
		// mConfigSuccess is set only by onPushNoticeReceived, so a success that arrived only
		// through a subclass call to onBindSuccess still reaches stopConfig(false) here.
		if (!mConfigSuccess) {
			stopConfig(false);
		}
		LocationUtils.getInstance().stopLocation();
		hideLoading();

		// Drops a pending delayed jump so finalJump cannot run after the activity is destroyed.
		if (mHandler != null) {
			mHandler.removeMessages(WAIT_DEVICE_ONLINE);
		}
	}


	/**
	 * Default false makes onBindSuccess jump without delay; subclasses return true to get the
	 * five-second wait.
	 */
	protected boolean needWaitDeviceOnline() {
		return false;
	}

	public void onPushNoticeReceived(DeviceBind notice) {
		String parentId = notice.getNotice().getGatewayId();
		String currentDeviceId = notice.getNotice().getDeviceId();

		// Accepts only a device that reports no gateway or names itself as gateway; for example,
		// gateway "G1" with device "D1" is ignored.
		if (TextUtils.isEmpty(parentId) || TextUtils.equals(parentId, currentDeviceId)) {
			BindResult result = new BindResult();
			result.setDeviceId(notice.getNotice().getDeviceId());
			result.setDeviceName(notice.getNotice().getDeviceName());
			result.setDeviceType(notice.getNotice().getDeviceType());
			result.setProductKey(notice.getNotice().getProductKey());
			result.setParentId(notice.getNotice().getGatewayId());

			// Set before the hooks run so that finalJump calls stopConfig(true) and onDestroy
			// skips stopConfig(false).
			mConfigSuccess = true;
			onPushNoticeGetDeviceId(result);
			onBindSuccess(result, getInstallIcon());
		}
	}

	protected void onPushNoticeGetDeviceId(BindResult result) {

	}


	protected abstract void startConfig();


	protected abstract void stopConfig(boolean success);

	/**
	 * HTTP回调处理失败结果
	 */
	protected abstract void onConfigFail();


	protected abstract String getInstallIcon();


	/**
	 * HTTP，MQTT都成功的回调
	 */
	protected abstract void postConfigSuccess();


	/**
	 * 从Http结果/MQTT结果中获取到deviceId
	 *
	 * @param installIcon 设备安装方式图标链接 ，可能为空
	 */
	protected void onBindSuccess(BindResult bindResult, @Nullable String installIcon) {
		mBindResult = bindResult;
		mInstallIcon = installIcon;
		// Without a wait the message still goes through the main looper, so finalJump runs after
		// the current call returns. With a wait, a second result within five seconds replaces the
		// stored one but keeps the first timer.
		if (!needWaitDeviceOnline()) {
			TLog.d(TAG, "device don't need to wait device online. jump directly");
			mHandler.sendEmptyMessage(WAIT_DEVICE_ONLINE);
		} else {
			if (!mHandler.hasMessages(WAIT_DEVICE_ONLINE)) {
				TLog.d(TAG, "get bind result success, wait device online for 5 seconds");
				mHandler.sendEmptyMessageDelayed(WAIT_DEVICE_ONLINE, 5000);
			} else {
				TLog.d(TAG, "wait device online task has been executed. do nothing...");
			}
		}
	}


	protected void finalJump(BindResult bindResult, @Nullable String installIcon) {
		// Only the first call gets past this check, so a push result and a second result both
		// reaching here still trigger a single success flow.
		if (handle.compareAndSet(false, true)) {
			TLog.d(TAG, "bind success. begin to show bind suc activity.");
			// 执行后续处理操作
			postConfigSuccess();
			ToastUtils.showToastRes(R.string.txt_bind_success);

			notifyDevListRefresh();

			notifyBindSuccess();

			// 显示绑定成功的最后一步
			BindSuccessActivity.start(this, bindResult, installIcon, "", null, null, ConfigSnapshot.CATEGORY_CODE);

			if (mConfigSuccess) {
				stopConfig(true);
			}

			// Passing true records in ConfigSnapshot.needReset that the flow ended in success.
			finish(true);
		}
	}

	public void onUserExit() {

	}

	private void notifyDevListRefresh() {


	}

	private void notifyBindSuccess() {

	}


	protected void finish(boolean needReset) {
		// Shared static flag written before finishing: true on success, false when the user leaves
		// through the back dialog.
		ConfigSnapshot.needReset = needReset;
		finish();
	}


	@Override
	public void onBackPressed() {
		// Here the cancel callback is the one that leaves the screen, after calling onUserExit;
		// onOk leaves the activity open.
		DialogHelper.showConfirmDialog(this, new DialogCallback() {
			@Override
			public void onOk() {

			}

			@Override
			public void onCancel() {
				onUserExit();
				finish(false);
			}
		});
	}

	protected void showLoading(@StringRes int msg) {
		TclDialog.INSTANCE.showLoading(this, false);
	}

	protected void hideLoading() {
		TclDialog.INSTANCE.dismissLoading();
	}




	protected void onDeviceHasBind() {
	}


}
