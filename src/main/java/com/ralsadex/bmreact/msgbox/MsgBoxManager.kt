/*
 * Turns pushed device messages into React Native popups and keeps at most one RN instance and root
 * view alive at a time. dispatchMsg reads the device id from the topic, fetches that device's app
 * info, wraps the message in a MsgBoxBean and posts it to PushDialogNode on the main looper.
 * showRnDialog hands a PushDialogNode to preload on a background thread, which builds the
 * ReactInstanceManager and root view; showModal navigates to the container, and attach puts that
 * view into the given activity. closeModal, or the checkErrorMsg watchdog, calls clear and then
 * asks DialogHandle for the next dialog, so preload must come before attach or attach finishes the
 * activity at once.
 */
package com.ralsadex.bmreact.msgbox

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.comm.utils.BackgroundExecutor
import com.velraria.viewmodel.AppInfoViewModel
import com.velraria.viewmodel.DeviceViewModel
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.shell.MainReactPackage
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.MsgBoxRnActivity
import com.ralsadex.bmreact.beans.MsgBoxBean
import com.ralsadex.bmreact.device.rnpackage.msgboxpackage.MsgBoxJsImpPackage
import com.ralsadex.bmreact.utils.ReactUtil
import com.ralsadex.bmreact.utils.RnPathUtils
import com.ralsadex.liblog.TLog
import com.ralsadex.libreact.packages.asyncstorage.AsyncStoragePackage
import com.ralsadex.libreact.packages.lineargradient.LinearGradientPackage
import com.ralsadex.libreact.packages.lock.OrientationPackage
import com.ralsadex.libreact.packages.lottie.LottiePackage
import com.ralsadex.libreact.widget.MyRNGestureHandlerEnabledRootView
import com.ralsadex.libregion.utils.HostConstant
import com.syroza.mibemex.bean.IDialogNode
import com.syroza.mibemex.utils.DialogHandle
import account.AccountService
import service.ServiceRegistry
import route.nav.RouteNavigator
import java.lang.ref.WeakReference
import java.util.LinkedList
import org.json.JSONException
import org.json.JSONObject

/**
 * RN弹窗管理
 */
@SuppressLint("StaticFieldLeak")
object MsgBoxManager : AppLifecycleObserver {
    private const val TAG = "MsgBoxManager"
    private const val KEY_TOPIC = "topic"
    private const val KEY_DATA = "data"
    private const val KEY_MSG_BODY = "msgBody"
    /**
     * Time limit in milliseconds, compared in checkErrorMsg with the time since preload started.
     */
    private const val MSG_HANDLE_TIME = 5000
    /**
     * Held weakly so the popup activity can still be collected; clear drops it between popups.
     */
    private var mActivityWeakReference: WeakReference<Activity>? = null
    /**
     * Replaced on every preload and destroyed in clear; sendEvent, sendToCurrentRnInstance and the
     * lifecycle callbacks all go through it.
     */
    private var mReactInstanceManager: ReactInstanceManager? = null
    private var mRnRootView: MyRNGestureHandlerEnabledRootView? = null
    private lateinit var mContext: Context
    /**
     * Set by preload on a background thread and reset by clear; checkErrorMsg reads it on the main
     * looper to see whether a popup is still in progress.
     */
    @Volatile
    private var handleLast: Boolean = false
    private var handleStartTime: Long = 0
    /**
     * Main-thread handler: handleDialogMsg and handleNextMsg post their work here so dialog and
     * view calls run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val deviceViewModel =
        BaseApplication.getInstance().appViewModelProvider.get(DeviceViewModel::class.java)
    private val appInfoViewModel =
        BaseApplication.getInstance().appViewModelProvider.get(AppInfoViewModel::class.java)
    /**
     * dispatchMsg resets this to 0 for each incoming message.
     */
    private var mDelayRetryNum = 0
    /** 当前的设备ID */
    private var currentDeviceId: String? = null

    /**
     * Rebuilt on each preload around a one-element device list for the current message.
     */
    private var jsImpPackage: MsgBoxJsImpPackage? = null

    /**
     * preload empties this queue when the account is not logged in.
     */
    private val mMsgQueue = LinkedList<MsgBoxBean>()

    /**
     * Keeps the application context, not an activity, so this object does not hold a view tree.
     */
    init {
        mContext = BaseApplication.getInstance()
    }

    /**
     * 是否有rn容器
     */
    private fun checkActivity(): Boolean {
        // True only while an attached activity is still reachable and clear has not dropped the
        // reference.
        return mActivityWeakReference?.get() != null
    }

    /**
     * Watchdog for a popup that never showed. Example: preload started at 1000 and now is 6500, so
     * spendTime is 5500, at least 5000; if the top activity is not MsgBoxRnActivity, the popup is
     * torn down and the next one is requested. At 3000 ms, or while the RN activity is on top,
     * nothing happens.
     */
    @Synchronized
    private fun checkErrorMsg() {
        if (handleLast) {
            val now = System.currentTimeMillis()
            val spendTime = now - handleStartTime
            com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "handle last msg spend : $spendTime")

            if (spendTime >= MSG_HANDLE_TIME && !rnBoxExists()) {
                //异常，取下一条
                com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "find dead msg")
                handleNextMsgSyn()
            }
        }
    }

    /**
     * 是否不在前台
     */
    private fun checkNotShowView() = !AppUtils.isAppForeground()

    /**
     * The order matters: onHostDestroy still needs the activity, so it runs before the weak
     * reference is cleared. Only then are the instance destroyed, the view unmounted and both
     * fields nulled. The lock keeps this from interleaving with preload.
     */
    @Synchronized
    private fun clear() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "clear")
        //destroy
        handleLast = false
        currentDeviceId = null
        if (mReactInstanceManager != null && checkActivity()) {
            mReactInstanceManager!!.onHostDestroy(mActivityWeakReference!!.get())
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager!!.destroy()
        }
        if (mRnRootView != null) {
            mRnRootView!!.unmountReactApplication()
        }
        if (mActivityWeakReference != null) {
            mActivityWeakReference!!.clear()
            mActivityWeakReference = null
        }

        mRnRootView = null
        mReactInstanceManager = null
    }

    /**
     * May return null; preload adds the result to the device list either way.
     */
    private fun getDevice(deviceId: String): Device? {
        return deviceViewModel.findDeviceById(deviceId)
    }

    /**
     * 显示对话框
     * @param curMsg 消息
     * @param isPush 是否主动推送
     */
    internal fun handleDialogMsg(curMsg: MsgBoxBean, isPush: Boolean) {
        if (!isPush && checkNotShowView()) {
            com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "handleDialogMsg isAppInBackground reture")
            return
        }
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "handleDialogMsg")
        handler.post(Runnable {
            checkErrorMsg()
            PushDialogNode.postDialog(
                curMsg,
                false
            )
        })


    }

    /**
     * 播放下一条弹框
     */
    private fun handleNextMsg() {
        // Posted form of handleNextMsgSyn, so clear and showNextDialog run on the main looper
        // whatever thread closeModal, showModal or showRnDialog are called from.
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "handleNextMsg")// 播放下一条消息
        handler.post {
            clear()
            DialogHandle.INSTANCE.showNextDialog()
        }
    }

    /**
     * Runs inline; checkErrorMsg calls it while already on the main looper and holding the lock.
     */
    private fun handleNextMsgSyn() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "handleNextMsgSyn")// 播放下一条消息
        clear()
        DialogHandle.INSTANCE.showNextDialog()
    }

    private fun parseDeviceId(eventTopic: String): String {
        val topics = eventTopic.split(Regex("/"));

        // find devID
        var devId: String? = null;

        // Trailing empty segments are skipped by walking back to the last non-empty one. Example:
        // "a/b/c/d/" splits to [a,b,c,d,""], the last non-empty index is 3, so the first four are
        // kept and index 3 gives "d".
        for (i in topics.lastIndex downTo 0) {
            if (topics[i].isNotEmpty()) {
                devId = topics.take(i + 1)
                    .toTypedArray().get(3)
                break
            }
        }

        return devId ?: emptyList<String>().toTypedArray().get(3)
    }

    /**
     * Compares the top activity's class; if there is no top activity, the result is false.
     */
    private fun rnBoxExists() = ActivityUtils.getTopActivity()?.javaClass == MsgBoxRnActivity::class.java

    /**
     * Events are dropped, with only a log line, when there is no instance or when its React
     * context has not been created yet.
     */
    private fun sendEvent(eventName: String, params: WritableMap?) {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "sendEvent")
        if (mReactInstanceManager == null) {
            com.ralsadex.liblog.TLog.w(MsgBoxManager.TAG, "sendEvent mReactInstanceManager is null")
            return
        }

        if (mReactInstanceManager!!.currentReactContext == null) {
            com.ralsadex.liblog.TLog.w(MsgBoxManager.TAG, "sendEvent currentReactContext is null")
            return
        }

        mReactInstanceManager!!.currentReactContext!!
            .getJSModule<DeviceEventManagerModule.RCTDeviceEventEmitter>(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
            ).emit(eventName, params)
    }

    /**
     *发送给当前的实例
     * @param topic 主题
     * @param data 数据
     */
    internal fun sendToCurrentRnInstance(topic: String, data: String) {
        // Wraps the raw message as topic plus msgBody for the current instance.
        // currentReactContext is passed to ReactUtil as it is, even if it is still null.
        if (mReactInstanceManager == null) {
            com.ralsadex.liblog.TLog.w(MsgBoxManager.TAG, "mReactInstanceManager is null")
            return
        }
        val params: WritableMap = WritableNativeMap()
        params.putString(KEY_TOPIC, topic)
        params.putString(KEY_MSG_BODY, data)
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "sendToCurrentRnInstance : $params")
        ReactUtil.sendRemoteMsg(mReactInstanceManager!!.currentReactContext, params)
    }

    /**
     * 是否为弹框消息
     * @param data 数据
     */
    fun checkIsNeedDialog(data: String): Boolean {
        try {
            val msgBody = JSONObject(data)
            if (msgBody.has("popupType")) {
                val popupType = msgBody.optString("popupType")
                return !TextUtils.equals(popupType, "0")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * 是否为IOT消息
     *
     * @param data 数据
     * @return true(IOT),false(非IOT)
     */
    fun checkIsIotMes(data: String): Boolean {
        try {
            val msgBody = JSONObject(data)
            if (msgBody.has("businessPartyType")) {
                val businessPartyType = msgBody.optString("businessPartyType")
                return TextUtils.equals(businessPartyType, "2")
            } else if (msgBody.has("pushType")) {
                val pushType = msgBody.optString("pushType")
                return TextUtils.equals(pushType, "4")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return true

    }

    /**
     * 关闭弹窗
     */
    fun closeModal() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "closeModal")
        if (checkActivity()) {
            com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "closeMode-->finish")
            mActivityWeakReference!!.get()!!.finish()
        }
        handleNextMsg()
    }

    /**
     * 分发消息
     * @param topic 主题
     * @param msg 数据
     */
    fun dispatchMsg(topic: String?, msg: String?) {
        if (topic == null || topic.isEmpty() || msg == null || msg.isEmpty()) {
            return
        }
        mDelayRetryNum = 0
        showRnDialogIfNeed(topic, msg, false)
    }

    /**
     * 通知 rn 注销事件
     */
    fun noticeLogout() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "noticeLogout")
        try {
            val msg: WritableMap = WritableNativeMap()
            val msgBody = JSONObject()
            msg.putString(KEY_TOPIC, "stateInfoChange")
            msgBody.put("usrLogout", "true")
            msg.putString(KEY_MSG_BODY, msgBody.toString())
            sendEvent("onRemoteMessage", msg)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


    }

    override fun onCreate() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "onCreate")
    }

    override fun onStart() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "onStart")
    }

    /**
     * Passes the attached activity to the RN host resume, with a null back-button handler.
     */
    override fun onResume() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "onResume")
        if (!checkActivity()) {
            com.ralsadex.liblog.TLog.w(MsgBoxManager.TAG, "onResume, mActivityWeakReference is null")
            return
        }
        mReactInstanceManager?.onHostResume(mActivityWeakReference?.get(), null)
    }

    /**
     * Host pause is guarded by a try block so an exception thrown by the RN host is logged instead
     * of reaching the lifecycle dispatcher.
     */
    override fun onPause() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "onPause")
        if (!checkActivity()) {
            com.ralsadex.liblog.TLog.w(MsgBoxManager.TAG, "onPause, mActivityWeakReference is null")
            return
        }
        try {
            if (mReactInstanceManager != null && mActivityWeakReference!!.get() != null) {
                mReactInstanceManager!!.onHostPause(mActivityWeakReference!!.get())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            com.ralsadex.liblog.TLog.e(MsgBoxManager.TAG, "onPause exception" + e.message)
        }

    }

    override fun onStop() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "onStop")
    }

    /**
     * Only unregisters this observer from the attached activity; teardown of the RN instance
     * happens in clear.
     */
    override fun onDestroy() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "onDestroy")
        if (mActivityWeakReference != null && mActivityWeakReference!!.get() != null) {
            (mActivityWeakReference!!.get() as LifecycleOwner).lifecycle.removeObserver(this)
        }

    }

    /**
     * 预加载rn容器 ..
     * @param dialogNode 弹框
     */
    @Synchronized
    fun preload(dialogNode: PushDialogNode?) {
        if (dialogNode == null) {
            return
        }

        val pushInfo = dialogNode.pushInfo ?: return
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "preload:" + pushInfo.topic)
        val callback =
            ServiceRegistry.getService(
                BaseApplication.getInstance(),
                AccountService::class.java
            ) as AccountService

        if (!callback.isLoggedIn()) {
            mMsgQueue.clear()
            com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "token为空，清空消息队列")
            return
        }

        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "preload start $pushInfo")
        handleLast = true
        handleStartTime = System.currentTimeMillis()
        val deviceId = pushInfo.deviceId
        currentDeviceId = deviceId
        mRnRootView = MyRNGestureHandlerEnabledRootView(mContext)

        val deviceList: MutableList<Device?> = ArrayList()
        deviceList.add(getDevice(deviceId))
        jsImpPackage = MsgBoxJsImpPackage(deviceList)

        // Developer support follows HostConstant.isHostOverride, and the instance starts in
        // BEFORE_CREATE until attach and the lifecycle callbacks drive it.
        val builder = ReactInstanceManager.builder()
            .setApplication(mContext as Application?)
            .setJSMainModulePath("index")
            .addPackage(MainReactPackage())
            .addPackage(RNGestureHandlerPackage())
            .addPackage(LottiePackage())
            .addPackage(jsImpPackage)
            .addPackage(OrientationPackage())
            .addPackage(LinearGradientPackage())
            .addPackage(AsyncStoragePackage())
            .setUseDeveloperSupport(HostConstant.isHostOverride())
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)

        // The bundle path is joined directly with "main.jsbundle", so bundlePath must already end
        // with a separator.
        builder.setJSBundleFile(pushInfo.bundlePath + "main.jsbundle")
        mReactInstanceManager = builder.build()


        val bundle = Bundle()
        //弹框
        if (dialogNode.isUrgent) {
            bundle.putInt("isDialog", 1)
        } else {
            bundle.putString(KEY_DATA, pushInfo.data)
            bundle.putString(KEY_TOPIC, pushInfo.topic)
        }

        // Starts loading JS into a root view that is not on screen yet; attach later sets it as
        // the activity's content.
        mRnRootView?.startReactApplication(mReactInstanceManager, pushInfo.moduleName, bundle)
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "preload end")
    }

    /**
     * 显示，加载RnRootView
     */
    fun showModal() {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "showModal: ")
        if (checkNotShowView()) {
            com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "应用位于后台,不弹窗")
            handleNextMsg()
            return
        }

        RouteNavigator.build("/iot/msg_box").navigate()
    }


    /**
     * 显示rn弹窗
     * @param dialogNode 弹框具体内容
     */
    fun showRnDialog(dialogNode: IDialogNode?) {
        if (dialogNode !is PushDialogNode) {
            return
        }

        if (checkNotShowView()) {
            com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "isAppInBackground")
            handleNextMsg()
            return
        }

        BackgroundExecutor.execute { preload(dialogNode) }
    }



    /**
     * 绑定 Activity 并加载 RnRootView
     */
    fun attach(activity: Activity) {
        com.ralsadex.liblog.TLog.d(MsgBoxManager.TAG, "attach: ")
        mActivityWeakReference = WeakReference(activity)
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(this)
        }
        val rootView = mRnRootView
        if (rootView == null) {
            activity.finish()
            return
        }

        if (rootView.parent != null) {
            val parent = rootView.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
        }
        activity.setContentView(rootView)
    }

    /**
     * The device id is the third "/" segment. Example: "a/b/dev1/x" gives "dev1"; topics with
     * fewer than three segments do nothing. A null app info drops the message, and otherwise the
     * message is both queued as a popup and forwarded to any live instance.
     */
    private fun showRnDialogIfNeed(topic: String?, msg: String, isPushMsg: Boolean) {
        if (topic != null) {
            topic.split("/")?.let {
                val deviceId: String? = it.getOrNull(2)
                deviceId?.let {
                    appInfoViewModel.getAppInfo(it) { info ->
                        if (info == null) return@getAppInfo
                        val curDownloadPath =
                            RnPathUtils.getEventDownloadPath(mContext, info)
                        val curModuleName =
                            RnPathUtils.getEventModuleName(info)
                        val curMsg =
                            MsgBoxBean(msg, topic, curModuleName, curDownloadPath, deviceId)
                        handleDialogMsg(curMsg, isPushMsg)
                        sendToCurrentRnInstance(topic, msg)
                    }
                }
            }

        }
    }
}
