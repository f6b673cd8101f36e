/*
 * Singleton that shows a permission explanation view for an Activity and later removes it,
 * recording through Mmkv whether all requested permissions were granted. show stores its arguments
 * and posts the display 150 ms later; dismiss saves state, hides the view and clears every field.
 */
package com.ralsadex.evsavex;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;

import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.evsavex.view.PermissionNoticeView;
import com.ralsadex.libmmkv.Mmkv;
import com.ralsadex.libmmkv.MmkvCache;

import java.util.Arrays;

public class PermissionExplainManager {
    private Activity activity;
    private PermissionNoticeView noticeView;
    private Handler handler;
    private String[] permissions;

    public static PermissionExplainManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private static abstract class SingletonHolder {
        private static final PermissionExplainManager INSTANCE = new PermissionExplainManager();

        static PermissionExplainManager getInstance() {
            return INSTANCE;
        }
    }

    public boolean isPermissionsEmpty(){
        return this.activity == null || this.permissions == null || this.permissions.length < 1;
    }
    public boolean hasAllPermissions(){
        if (isPermissionsEmpty()) return true;
        boolean result = true;
        for (String p:permissions) {
            // Once result is false, && skips further checkSelfPermission calls, so one denied
            // permission makes the whole check false.
            result = result && (this.activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }

    public void dismiss(){
        if (noticeView != null){
            Mmkv siteMmkv = MmkvCache.getMmkv("logout_protected");
            siteMmkv.setBool("showing_permission_explain",false);
            // Keyed by Arrays.toString of the array, for example "[a, b]", so each permission list
            // and order has its own flag. This must run before permissions is cleared below.
            siteMmkv.setBool("first_showing_permission_explain"+ Arrays.toString(permissions),hasAllPermissions());
            noticeView.dismiss();
        }
        noticeView = null;
        permissions = null;
        activity = null;
        handler = null;
    }

    public void show(Activity activity, String[] permissions, String title, String msg){
        this.activity = activity;
        this.permissions = permissions ;
        if (this.isPermissionsEmpty()) return;
        if (noticeView == null){
            noticeView = new PermissionNoticeView(BaseApplication.getInstance());
        }
        noticeView.setNoticeText(title, msg, null, null);
        noticeView.setMaxLines(8);
        noticeView.setButtonVisible(View.GONE);
        if (handler == null){
            // The no-argument Handler binds to the calling thread's Looper, so show must be called
            // on a thread that has one.
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // dismiss clears both of these fields, so a dismiss within the 150 ms delay stops
                // the view from appearing.
                if (noticeView != null && PermissionExplainManager.this.activity != null){
                    noticeView.show(PermissionExplainManager.this.activity, false);
                }
            }
        }, 150l);
    }

}
