/*
 * Translates remote-control key codes, sent as the strings "1" to "13", into button presses on the
 * connected TV through RemoteControlProxy. sendCode logs the request and refuses to act while
 * TvMediaManager reports no connection. Otherwise it presses the matching button and records its
 * name with TvDiagnosisRecorder.logReportTvControl. Unknown codes fall through to the default
 * branch and do nothing.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

import com.ralsadex.bmiot_object_model.tv.tvcast.TvDiagnosisRecorder;
import com.ralsadex.bmiot_object_model.tv.tvcast.TvMediaManager;
import com.ralsadex.liblog.TLog;

import app.cast.listener.RemoteControlProxy;

public final class KeyCodeController {

    private static final String TAG = "KeyCodeManager";

    private static final KeyCodeController INSTANCE = new KeyCodeController();
    private KeyCodeController() {
    }

    public static KeyCodeController getInstance() {
        return INSTANCE;
    }


    public void sendCode(String keyCode) {
        TLog.d(TAG, "sendCode keyCode = " + keyCode);

        //未连接，则提示
        if(!TvMediaManager.INSTANCE.isConnected()){
            TLog.w(TAG,"sendCode, tv sdk is not connect");
            return;
        }

        // Switching on a String calls hashCode, so a null keyCode throws NullPointerException
        // here; callers must pass a non-null code.
        switch (keyCode) {
            // Codes 1 to 3 press power, home and menu, and each case pairs one proxy press with
            // the matching label for the diagnosis record.
            case "1":
                TLog.d(TAG,"REMOTE_KEY_POWER ");
                RemoteControlProxy.getInstance().pressPower();
                TvDiagnosisRecorder.getInstance().logReportTvControl("POWER");
                break;
            case "2":
                TLog.d(TAG,"REMOTE_KEY_HOME ");
                RemoteControlProxy.getInstance().pressHome();
                TvDiagnosisRecorder.getInstance().logReportTvControl("HOME");
                break;
            case "3":
                TLog.d(TAG,"REMOTE_KEY_MENU ");
                RemoteControlProxy.getInstance().pressMenu();
                TvDiagnosisRecorder.getInstance().logReportTvControl("MENU");
                break;
            // Codes 4 to 7 step the volume and the channel up or down.
            case "4":
                TLog.d(TAG,"REMOTE_KEY_VOLUP ");
                RemoteControlProxy.getInstance().pressVolUp();
                TvDiagnosisRecorder.getInstance().logReportTvControl("VOLUP");
                break;
            case "5":
                TLog.d(TAG,"REMOTE_KEY_VOLDOWN ");
                RemoteControlProxy.getInstance().pressVolDown();
                TvDiagnosisRecorder.getInstance().logReportTvControl("VOLDOWN");
                break;
            case "6":
                TLog.d(TAG,"REMOTE_KEY_CHANNELUP ");
                RemoteControlProxy.getInstance().pressChannelUp();
                TvDiagnosisRecorder.getInstance().logReportTvControl("CHANNELUP");
                break;
            case "7":
                TLog.d(TAG,"REMOTE_KEY_CHANNELDOWN ");
                RemoteControlProxy.getInstance().pressChannelDown();
                TvDiagnosisRecorder.getInstance().logReportTvControl("CHANNELDOWN");
                break;
            // Codes 8 and 9 press back and OK.
            case "8":
                TLog.d(TAG,"REMOTE_KEY_BACK ");
                RemoteControlProxy.getInstance().pressBack();
                TvDiagnosisRecorder.getInstance().logReportTvControl("BACK");
                break;
            case "9":
                TLog.d(TAG,"REMOTE_KEY_OK ");
                RemoteControlProxy.getInstance().pressOk();
                TvDiagnosisRecorder.getInstance().logReportTvControl("OK");
                break;
            // Codes 10 to 13 map to left, up, right and down, in that order.
            case "10":
                TLog.d(TAG,"REMOTE_KEY_DIRLEFT ");
                RemoteControlProxy.getInstance().pressDirLeft();
                TvDiagnosisRecorder.getInstance().logReportTvControl("DIRLEFT");
                break;
            case "11":
                TLog.d(TAG,"REMOTE_KEY_DIRUP ");
                RemoteControlProxy.getInstance().pressDirUp();
                TvDiagnosisRecorder.getInstance().logReportTvControl("DIRUP");
                break;
            case "12":
                TLog.d(TAG,"REMOTE_KEY_DIRRIGHT ");
                RemoteControlProxy.getInstance().pressDirRight();
                TvDiagnosisRecorder.getInstance().logReportTvControl("DIRRIGHT");
                break;
            case "13":
                TLog.d(TAG,"REMOTE_KEY_DIRDOWN ");
                RemoteControlProxy.getInstance().pressDirDown();
                TvDiagnosisRecorder.getInstance().logReportTvControl("DIRDOWN");
                break;
            // Any other string, such as "0" or "14", is ignored, with no log beyond the request
            // line above.
            default:
                break;
        }
    }

}
