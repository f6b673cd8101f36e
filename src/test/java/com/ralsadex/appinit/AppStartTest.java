package com.ralsadex.appinit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: the app from its manifest (application, start-up tasks, launcher activity)
 * with the backend stand-in and its MQTT broker, printing what ran and what each screen shows. On
 * a fresh start it agrees to the privacy policy and logs in with the stand-in's user (phone
 * 13800000000, password Passw0rd!) as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void start() {
        backend.Backend.start();
        Application app = AppHost.start();
        System.out.println("application: " + app.getClass().getName());
        List<String> ran = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("StartupProvider")) {
                System.out.println("  " + item.msg);
                ran.add(item.msg);
            }
        }
        assertTrue("start-up tasks ran", ran.stream().anyMatch(m -> m.contains("MainInitializer")));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(AppHost.follow(AppHost.launch(launcher)));
        View agree = screen.findViewById(com.ralsadex.appmain.R.id.btn_comfirm);
        if (agree != null) {
            System.out.println("-> agree to the privacy policy");
            agree.performClick();
            screen = show(AppHost.follow(screen));
        }
        if (screen.findViewById(com.ralsadex.bmloginui.R.id.edit_phone) != null) {
            System.out.println("-> log in: phone 13800000000, password Passw0rd!");
            type(screen, com.ralsadex.bmloginui.R.id.edit_phone, "13800000000");
            screen.findViewById(com.ralsadex.bmloginui.R.id.tv_login_type).performClick();
            type(screen, com.ralsadex.bmloginui.R.id.edit_pwd, "Passw0rd!");
            ((CheckBox) screen.findViewById(com.ralsadex.bmloginui.R.id.iv_check)).setChecked(true);
            screen.findViewById(com.ralsadex.bmloginui.R.id.tv_confirm).performClick();
            AppHost.waitFor("the home screen", () -> shadowOf(app).peekNextStartedActivity() != null);
            screen = show(AppHost.follow(screen));
        }
        assertTrue("home screen", screen instanceof com.ralsadex.appmain.activity.HomeActivity);
    }

    private static Activity show(Activity screen) {
        AppHost.idle();
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : texts(screen.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  " + text);
        }
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        AppHost.idle();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
