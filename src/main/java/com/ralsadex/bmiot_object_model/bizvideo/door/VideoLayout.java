/*
 * A LinearLayout that shows the device video on a SurfaceView shared through PlayerManager and
 * reacts to player status codes. initView registers the AppManager listener, and when DeviceConfig
 * has both uid and address it moves the shared surface into this layout and starts LAN detection.
 * Status and connect events end in onStatusCode, which keeps the playing and ready flags and runs
 * playWhiteNet after a successful add when a play is pending. The surface callbacks hand the
 * Surface to PlayerManager, and attach and detach add and remove this layout as a callback.
 */
package com.ralsadex.bmiot_object_model.bizvideo.door;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ralsadex.bmiot_object_model.bizvideo.biz.AppManager;
import com.ralsadex.bmiot_object_model.bizvideo.biz.OnDataEvent;
import com.ralsadex.liblog.TLog;

import player.PlayerManager;
import config.DeviceConfig;

import java.util.Calendar;

/**
 * 视频逻辑处理类---->
 * 1、接收事件，分发事件
 * 2、主要播放逻辑处理
 */
public class VideoLayout extends LinearLayout implements SurfaceHolder.Callback {
    private int status = -1;
    private Context context;
    private boolean started = false;
    /**
     * Zero means no uid yet: loadUid fills it from DeviceConfig.uid only while it is zero, and
     * setUid overwrites it at any time.
     */
    private long uid;
    private boolean ready;
    private boolean playing = false;
    /**
     * Read and cleared only in the 3016 case of onStatusCode.
     */
    private boolean pendingPlay = false;//等待播放

    /**
     * 初始化
     *
     * @param context
     */
    public VideoLayout(Context context) {
        super(context);
        // Each constructor runs initView, so any instance built while DeviceConfig has a uid and
        // address takes the shared SurfaceView away from its current parent.
        initView(context);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    public VideoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 处理各种状态回调
     *
     * @param code
     */
    private void onStatusCode(int code) {
        // Codes 0, 1, 2 and any unlisted code do nothing. Only 2014, 2012, 2017, 1006 and 1007
        // clear playing, and 2017 also sets ready.
        switch (code) {
            case 0:
            case 1:
            case 2:
                break;
            case 3016: // addDevice成功
                TLog.d("AppManager_VideoLayout", "3016->addDevice成功");
                // A static flag on DeviceConfig, so it stays set for every instance after the
                // first successful add.
                DeviceConfig.added = true;
                //补充播放逻辑
                if (pendingPlay) {
                    // playWhiteNet sets playing to true and queues the network-type work;
                    // pendingPlay is cleared afterwards so one add triggers at most one play.
                    playWhiteNet();
                    pendingPlay = false;
                }
                break;
            case 3017: // addDevice失败
                TLog.d("AppManager_VideoLayout", "3017->addDevice失败");
                break;
            case 3012: // 唤醒失败
                TLog.d("AppManager_VideoLayout", "3012->唤醒失败");
                break;
            case 2001: // APP获取设备地址成功
                TLog.d("AppManager_VideoLayout", "2001->APP获取设备地址成功");
                break;
            case 2003: // APP创建结构成功
                TLog.d("AppManager_VideoLayout", "2003->APP创建结构成功");
                break;
            case 2004: // APP开始连接
                TLog.d("AppManager_VideoLayout", "2004->APP开始连接");
                break;
            case 2005: // APP连接成功
                TLog.d("AppManager_VideoLayout", "2005->APP连接成功");
                break;
            case 2006: // APP连接失败
                TLog.d("AppManager_VideoLayout", "2006->APP连接失败");
                break;
            case 2007: // APP断开连接
                TLog.d("AppManager_VideoLayout", "2007->APP断开连接");
                break;
            case 2008: // APP网络初始化OK
                TLog.d("AppManager_VideoLayout", "2008->APP网络初始化OK");
                break;
            case 2009: // APP发送握手命令
                TLog.d("AppManager_VideoLayout", "2009->APP发送握手命令");
                break;
            case 2010: // APP握手成功
                TLog.d("AppManager_VideoLayout", "2010->APP握手成功");
                break;
            case 2014: // APP设备不在线
                TLog.d("AppManager_VideoLayout", "2014->APP设备不在线");
                playing = false;
                break;
            case 2015: // APP发起连接成功，等待设备返回连接信息
                TLog.d("AppManager_VideoLayout", "2015->APP发起连接成功，等待设备返回连接信息");
                break;
            case 2011:  // APP媒体连接设备成功
                TLog.d("AppManager_VideoLayout", "2011->APP媒体连接设备成功");
                break;
            case 2012:  // APP媒体连接断开
                TLog.d("AppManager_VideoLayout", "2012->APP媒体连接断开");
                playing = false;
                break;
            case 2016: // 加载中
                TLog.d("AppManager_VideoLayout", "2016->加载中");
                break;
            case 2017: // 缓冲完成
                TLog.d("AppManager_VideoLayout", "2017->缓冲完成");
                // Buffering done clears playing and marks the video ready for playing or capture.
                playing = false;
                setReady(true);
                break;
            case 1001:  // 设备收到连接命令
                TLog.d("AppManager_VideoLayout", "1001->设备收到连接命令");
                break;
            case 1010:  // 设备握手成功
                TLog.d("AppManager_VideoLayout", "1010->设备握手成功");
                break;
            case 1006:  // 设备连接失败
                TLog.d("AppManager_VideoLayout", "1006->设备连接失败");
                playing = false;
                break;
            case 1007: // 设备断开连接
                TLog.d("AppManager_VideoLayout", "1007->设备断开连接");
                playing = false;
                break;
        }
    }

    /**
     * 保持同一个UID
     */
    private void loadUid() {
        try {
            // Loads only while uid is still zero, so later changes to DeviceConfig.uid are ignored
            // here. A non-numeric value is swallowed and uid stays 0, which makes the LanDetector
            // task cancel itself on its first run.
            if (uid == 0 && !TextUtils.isEmpty(DeviceConfig.uid)) {
                this.uid = Long.valueOf(DeviceConfig.uid);
            }
        } catch (NumberFormatException e) {
        }
    }

    /**
     * 视频初始化后，准备OK，可用于播放或者拍照----
     * true：代表可播放状态
     *
     * @param ready
     */
    private void setReady(boolean ready) {
        this.ready = ready;
    }



    /**
     * 用时间 ==》作为文件名称 yyyyMMdd_HHmmss
     *
     * @return
     */
    public static String getFileNameWithTime() {
        // Uses the default Calendar. MONTH is zero-based, hence the +1. Each field below 10 gets a
        // leading '0', so month 3, day 5, 9:07:03 yields the part "0305_090703" after the year.
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);           //获取年份
        int month = ca.get(Calendar.MONTH) + 1;        //获取月份
        int day = ca.get(Calendar.DATE);            //获取日
        int hour = ca.get(Calendar.HOUR_OF_DAY);     //小时
        int minute = ca.get(Calendar.MINUTE);      //分
        int second = ca.get(Calendar.SECOND);      //秒
        StringBuffer sb = new StringBuffer();
        sb.append(year);
        if (month < 10) {
            sb.append('0');
        }
        sb.append(month);
        if (day < 10) {
            sb.append('0');
        }
        sb.append(day)
                .append('_');

        if (hour < 10) {
            sb.append('0');
        }
        sb.append(hour);
        if (minute < 10) {
            sb.append('0');
        }
        sb.append(minute);
        if (second < 10) {
            sb.append('0');
        }
        sb.append(second);
        return sb.toString();
    }

    /**
     * 1-初始化视频
     * 2-如果uid或地址没有，不初始化视频
     *
     * @param context
     */
    public void initView(Context context) {
        this.context = context;

        // Clears children so that running initView again on the same instance does not stack
        // views.
        this.removeAllViews();//清空之前的view，缓存问题

        // The listener is registered before the uid and address check, so status events reach this
        // view even when no player is set up.
        AppManager.getInstance().setOnDataEvent(dataEventListener);
        if (!TextUtils.isEmpty(DeviceConfig.uid) && !TextUtils.isEmpty(DeviceConfig.address)) {
            PlayerManager.getInstance().init(DeviceConfig.uid, DeviceConfig.address);
            // One SurfaceView is kept in PlayerManager and reused by every instance; it is created
            // only when none exists yet.
            SurfaceView surfaceView = PlayerManager.getInstance().getSurfaceView();
            if (surfaceView == null) {
                surfaceView = new SurfaceView(context);
                PlayerManager.getInstance().setSurfaceView(surfaceView);
            }
            surfaceView.getHolder().addCallback(this);
            // An Android View can have only one parent, and addView throws if it still has one, so
            // the surface is first removed from any earlier layout.
            ViewGroup parent = (ViewGroup) surfaceView.getParent();

            if (null != parent) {
                parent.removeView(surfaceView);
            }
            //添加surface
            this.addView(surfaceView);
            // LAN detection starts only when the surface was set up, that is, when both
            // DeviceConfig values are non-empty.
            startLanDetect();
        }
    }

    /**
     * 点击屏幕区域，播控
     */
    public void playWhiteNet() {
        TLog.i("AppManager_VideoLayout", "playWhiteNet");
        // Set before any connection result arrives; later status codes clear it again.
        playing = true;
        // Registers the listener again so that events go to this instance, even if another view
        // registered its own in between.
        AppManager.getInstance().setOnDataEvent(dataEventListener);
        // The shared SurfaceView exists only once initView ran with non-empty DeviceConfig.uid
        // and address; otherwise no surface callback is registered.
        SurfaceView surfaceView = PlayerManager.getInstance().getSurfaceView();
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(this);
        }
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                // Network type 0 is used when not on Wi-Fi and 6 when on Wi-Fi; the check runs on
                // an IO thread.
                if (!NetworkUtils.isWifiConnected()) {
                    PlayerManager.getInstance().setNetworkType(0);
                } else {
                    PlayerManager.getInstance().setNetworkType(6);
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }

    /**
     * 开始局域网探测（定时联通回调）
     */
    public void startLanDetect() {
        // Loads the uid first so DeviceConfig.uid is used when setUid was never called.
        loadUid();
        // LanDetector is shared. After the first start, later calls only replace the uid and
        // address, and only when the uid differs, until a zero uid or empty address ends detection.
        LanDetector.getInstance().start(uid, DeviceConfig.address);
    }

    public void setUid(String uid) {
        // An empty value is ignored, but a non-numeric one throws NumberFormatException from
        // Long.valueOf, unlike loadUid, which swallows it.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        this.uid = Long.valueOf(uid);
    }

    /**
     * 接收Json消息数据
     */
    private OnDataEvent dataEventListener = new OnDataEvent() {

        @Override
        public void OnAppRecvData(long l, int i, int i1, byte[] bytes) {

        }

        @Override
        public void OnAppDeviceStatus(long l, int i) {
            // Device status codes go to onStatusCode directly, on the thread that delivers the
            // event.
            onStatusCode(i);
        }

        @Override
        public void OnAppConnectEvent(long l, int i, int i1) {
            // doInBackground does nothing; onSuccess runs on the main thread, so the third
            // argument of the connect event reaches onStatusCode there.
            ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    return null;
                }

                @Override
                public void onSuccess(String result) {
                    onStatusCode(i1);
                }
            });
        }

        @Override
        public void OnAppTalk(long l, int i, int i1) {
            TLog.d("AppManager_VideoLayout", "OnAppTalk type = " + i);
        }

        @Override
        public void OnLanDetect(int i, int i1, String s, int i2, String s1, long l) {
            //UID保证一致性
            long uid = getUid();
        }

        @Override
        public void OnAppNotify(String s, int i, byte[] msg) {
            // The message bytes are decoded with the platform default charset; a null array would
            // throw.
            TLog.i("AppManager_VideoLayout", new String(msg));
        }

        @Override
        public void OnAppWakeup(long l, int i) {
            //此处不进行处理
            TLog.d("AppManager_VideoLayout", "OnAppWakeup did: " + l + " status: " + i);

        }
    };

    private long getUid() {
        return this.uid;
    }




    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        TLog.d("AppManager_VideoLayout", "surfaceChanged--->");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        TLog.d("AppManager_VideoLayout", "surfaceCreated------>");
        // Takes the Surface from the shared SurfaceView, not from the holder argument; this
        // callback is only ever added to that view's holder.
        PlayerManager.getInstance().setSurface(PlayerManager.getInstance().getSurfaceView().getHolder().getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        TLog.d("AppManager_VideoLayout", "surfaceDestroyed--->");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SurfaceView surfaceView = PlayerManager.getInstance().getSurfaceView();
        // Adds the callback back only while the shared surface is still a child of this layout,
        // because another VideoLayout may have taken it in initView.
        if (surfaceView != null && surfaceView.getParent() == this) {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SurfaceView surfaceView = PlayerManager.getInstance().getSurfaceView();
        if (surfaceView != null) {
            // Removes the callback before super runs, so a detached layout stops passing surfaces
            // to PlayerManager.
            surfaceView.getHolder().removeCallback(this);
        }
        super.onDetachedFromWindow();
    }



    /**
     * UI外部控制状态
     */
    public interface WakeupCallback {
    }

    public void setWakeupCallBack(WakeupCallback callback) {

    }

}
