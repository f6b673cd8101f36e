/*
 * Abstract activity that hosts a React Native screen loaded from a bundle file on disk. onCreate
 * calls init, which has the subclass handle the intent and then builds a ReactInstanceManager from
 * a fixed list of packages plus any the subclass adds. It starts getModuleName with getParamBundle
 * and shows the root view either as the content view or inside getRnContainer. Lifecycle callbacks
 * go to the manager and to RnLifecycleDispatcher, and a shake opens the developer menu. A
 * main-thread handler shows and auto-dismisses a loading dialog, and five seconds after setup a
 * timer reports whether the root view has children.
 */
package com.ralsadex.libreact.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.rnfs.RNFSPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.ralsadex.libreact.packages.asyncstorage.AsyncStoragePackage;
import com.ralsadex.libreact.packages.cameraroll.CameraRollPackage;
import com.ralsadex.libreact.packages.lineargradient.LinearGradientPackage;
import com.ralsadex.libreact.packages.localization.ReactNativeLocalizationPackage;
import com.ralsadex.libreact.packages.lock.OrientationPackage;
import com.ralsadex.libreact.packages.lottie.LottiePackage;
import com.ralsadex.libreact.packages.netinfo.NetInfoPackage;
import com.ralsadex.libreact.packages.rnwebview.RNCWebViewPackage;
import com.ralsadex.libreact.packages.slide.ReactSliderPackage;
import com.ralsadex.libreact.packages.svg.SvgPackage;
import com.ralsadex.libreact.packages.svg.SvgViewManager;
import com.ralsadex.libreact.widget.MyRNGestureHandlerEnabledRootView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shake.ShakeUtils;
import tipsdialog.LoadingTipsDialog;

public abstract class BaseRnActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {
    private static final String TAG = "BaseRnActivity";
    /**
     * This is created in initReactView and stays null if the intent or bundle check fails, so
     * teardown null-checks it.
     */
    private MyRNGestureHandlerEnabledRootView rnGestureHandlerEnabledRootView;
    /**
     * The built-in packages are appended first, then addReactPackage lets subclasses append their
     * own before the list goes to the builder.
     */
    protected List<ReactPackage> mListReactPackage = new ArrayList<>();
    /**
     * Set to true only once the bundle file is confirmed to exist, just before the React view is
     * built.
     */
    protected boolean initComplete = false;
    private ReactInstanceManager mReactInstanceManager;
    private ShakeUtils mShakeUtils;

    protected static final int TYPE_DIALOG_SHOW = 1;
    protected static final int TYPE_DIALOG_DISMISS = 2;
    /**
     * Tied to the main looper, so show and dismiss messages sent from any thread act on the UI
     * thread.
     */
    protected Handler mDialogHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case TYPE_DIALOG_SHOW:
                    String title = (String) message.obj;
                    // A null or empty title falls back to the default loading text; nothing is
                    // shown if tipsDialog was never created.
                    if (TextUtils.isEmpty(title)) {
                        title = "加载中";
                    }
                    if (tipsDialog != null) {
                        tipsDialog.setTips(title);
                        tipsDialog.showDialog();
                    }
                    break;
                case TYPE_DIALOG_DISMISS:
                    dismissDialog();
                    break;
                default:

                    break;
            }
            return false;
        }
    });
    private CountDownTimer mDownTimer;

    protected LoadingTipsDialog tipsDialog;
    /**
     * Wall-clock milliseconds taken at the start of init.
     */
    protected long startTime;

    /**
     * Called inside initReactView after the built-in packages are added and before the list is
     * passed to the builder.
     */
    protected abstract void addReactPackage();

    /**
     * 是否开启debug模式
     */
    protected abstract boolean openDeveloperMode();

    /***
     * 处理Intent,如果错误，则返回false;
     */
    protected abstract boolean handleIntent();

    /**
     * If no file exists at this path, the activity finishes without building any React objects.
     */
    protected abstract String getBundlePath();

    /**
     * Used both to start the React application and in the load report.
     */
    protected abstract String getModuleName();

    /**
     * Initial properties handed to the module when it starts.
     */
    protected abstract Bundle getParamBundle();

    /**
     * The default of null makes the root view the whole content view. initReactView calls this
     * twice, so an override must return the same container both times.
     */
    public ViewGroup getRnContainer() {
        return null;
    }

    /***
     * 首页加载非空的一次性检测，检测5s
     *
     * @param isSuccess true加载成功 false加载失败
     */
    protected void rnLoadResultReport(boolean isSuccess, String moduleName) {

    }


    private boolean checkRnParams() {
        File file = new File(getBundlePath());
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    private void initReactView() {
        // A missing bundle finishes the activity and leaves every React field null.
        if (!checkRnParams()) {
            finish();
            return;
        }
        initComplete = true;
        //初始化摇一摇监听唤起debug面板工具
        mShakeUtils = new ShakeUtils(this);
        rnGestureHandlerEnabledRootView = new MyRNGestureHandlerEnabledRootView(this);
        ReactInstanceManagerBuilder reactInstanceManagerBuilder = ReactInstanceManager.builder();
        // The bundle is loaded from the file path, developer support follows openDeveloperMode,
        // and the manager starts in the RESUMED state with this activity current.
        reactInstanceManagerBuilder.setApplication(getApplication())
                .setJSMainModulePath("index")
                .setJSBundleFile(getBundlePath())
                .setUseDeveloperSupport(openDeveloperMode())
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .setCurrentActivity(this);
        // Each run appends to the same list, so calling init again would register every package
        // twice.
        mListReactPackage.add(new MainReactPackage());
        //加上手势库
        mListReactPackage.add(new RNGestureHandlerPackage());
        //缓存
        mListReactPackage.add(new AsyncStoragePackage());
        //渐变色
        mListReactPackage.add(new LinearGradientPackage());
        mListReactPackage.add(new RNCWebViewPackage());
        mListReactPackage.add(new SvgPackage());
        //lottie
        mListReactPackage.add(new LottiePackage());
        //国际化
        mListReactPackage.add(new ReactNativeLocalizationPackage());
        //加载本地图片
        mListReactPackage.add(new CameraRollPackage());
        //slider组件
        mListReactPackage.add(new ReactSliderPackage());
        //横竖屏
        mListReactPackage.add(new OrientationPackage());
        //net
        mListReactPackage.add(new NetInfoPackage());
        //文件操作
        mListReactPackage.add(new RNFSPackage());
        addReactPackage();
        reactInstanceManagerBuilder.addPackages(mListReactPackage);
        mReactInstanceManager = reactInstanceManagerBuilder.build();
        // The application starts before the view is attached to the window.
        rnGestureHandlerEnabledRootView.startReactApplication(mReactInstanceManager, getModuleName(), getParamBundle());
        Log.d(TAG, ", bundlePath = " + getBundlePath() + ", moduleName = " + getModuleName());
        // A null container means the root view replaces the activity's content.
        if (getRnContainer() == null) {
            setContentView(rnGestureHandlerEnabledRootView);
        } else {
            getRnContainer().addView(rnGestureHandlerEnabledRootView);
        }
        //检测首页有没有内容,5s后统计首页有子View为加载成功
        startCheckEmpty();
    }

    private void startCheckEmpty() {
        // A 5000 ms timer with 1000 ms ticks where only onFinish acts: for example, a root view
        // with 0 children after 5 s reports false.
        mDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                int childCount = rnGestureHandlerEnabledRootView.getChildCount();
                Log.i(TAG,"childCount:" + childCount);
                rnLoadResultReport(childCount != 0, getModuleName());
            }
        };
        mDownTimer.start();
    }

    private void initEvent() {
        if (mShakeUtils != null) {
            // This dereferences mReactInstanceManager, which is non-null whenever mShakeUtils is,
            // because initReactView sets both.
            mShakeUtils.setOnShakeListener(() -> mReactInstanceManager.showDevOptionsDialog());
        }
    }

    protected void init() {
        startTime = System.currentTimeMillis();
        // A false result finishes before any React setup, so later lifecycle callbacks null-check
        // the React fields.
        if (!handleIntent()) {
            finish();
            return;
        }
        initReactView();
        initEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each registered RnLifecycleListener gets the result after the activity's own handling.
        RnLifecycleDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 以发送广播形式，通知android rn configuration改变
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Receivers must register for exactly this action string and read the Configuration from
        // the "newConfig" extra.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            // Passing this activity as the back handler lets back presses that JS does not handle
            // return through invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }
        if (mShakeUtils != null) {
            // Shake detection is active only between onResume and onPause.
            mShakeUtils.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            try {
                // Exceptions from onHostPause are printed and swallowed, so the shake listener
                // below is still unregistered.
                mReactInstanceManager.onHostPause(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mShakeUtils != null) {
            mShakeUtils.unregister();
        }
    }

    @Override
    public void onBackPressed() {
        // When setup was aborted there is no manager and the normal back behavior applies;
        // otherwise React gets the press first.
        if (mReactInstanceManager == null) {
            super.onBackPressed();
        } else {
            mReactInstanceManager.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
            mReactInstanceManager.destroy();
        }
        if (rnGestureHandlerEnabledRootView != null) {
            rnGestureHandlerEnabledRootView.unmountReactApplication();
        }
        if (mDialogHandler != null) {
            // Pending show and dismiss messages are dropped before the handler is released.
            mDialogHandler.removeCallbacksAndMessages(null);
            mDialogHandler = null;
        }
        // Every registered listener is told about the destroy.
        RnLifecycleDispatcher.getInstance().onDestroy();
        //清空标签注册集合
        SvgViewManager.mTagToSvgView.clear();
        if (tipsDialog != null && tipsDialog.isShowing()) tipsDialog.dismiss();
        // Cancelling stops onFinish from reading the root view after the activity is gone.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }

    /**
     * timeout is in seconds, and zero or negative means 5 s: a timeout of 3 schedules the
     * dismissal after 3000 ms. Earlier pending dismissals are removed, so the latest call's
     * timeout wins.
     */
    protected void showLoadingDialog(String msg, int timeout) {
        if (tipsDialog == null) {
            // The dialog is created once and reused for every later call.
            tipsDialog = new LoadingTipsDialog(this, "加载中");
        }
        mDialogHandler.obtainMessage(TYPE_DIALOG_SHOW, msg).sendToTarget();
        if (mDialogHandler != null) {
            mDialogHandler.removeMessages(TYPE_DIALOG_DISMISS);
            mDialogHandler.sendEmptyMessageDelayed(TYPE_DIALOG_DISMISS, timeout <= 0 ? 5 * 1000 : timeout * 1000);
        }
    }

    protected void sendEvent(String eventName, WritableMap params){
        // Nothing is emitted while the React context is not created yet; this needs init to have
        // built mReactInstanceManager.
        ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
        if (reactContext == null) return;
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    protected void dismissDialog() {
        // Skipped when the activity is finishing or destroyed, and the dismiss itself is posted to
        // the UI thread.
        if (tipsDialog != null && tipsDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            runOnUiThread(() -> tipsDialog.dismiss());
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS does not handle back, and it goes straight to the platform
        // behavior, skipping the override above.
        super.onBackPressed();
    }

}
