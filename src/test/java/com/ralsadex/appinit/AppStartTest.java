package com.ralsadex.appinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import com.ralsadex.appmain.ShellHost;
import com.ralsadex.bmloginui.LoginScreens;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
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

    @After
    public void uninstall() {
        LoginScreens.INSTANCE.freshInstall();
    }

    @Test
    public void start() {
        // a new install (the tests share a JVM, which keeps the app's stores)
        LoginScreens.INSTANCE.freshInstall();
        Backend backend = Backend.start();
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
        System.out.println("-> agree to the privacy policy");
        screen.findViewById(com.ralsadex.appmain.R.id.btn_comfirm).performClick();
        screen = show(AppHost.follow(screen));

        System.out.println("-> log in: phone " + ShellHost.PHONE + ", password " + ShellHost.PASSWORD);
        Activity home = ShellHost.INSTANCE.logIn(screen);
        // the home screen loads the user's project (the stand-in's first) before it is shown
        String project = backend.state.projects.get(0).name;
        AppHost.waitFor("the project " + project, () -> texts(home.getWindow().getDecorView(), new ArrayList<>()).contains(project));
        screen = show(home);
        assertTrue("home screen", screen instanceof com.ralsadex.appmain.activity.HomeActivity);
        TabLayout tabs = screen.findViewById(com.ralsadex.appmain.R.id.tl_home);
        assertEquals("the home screen's tabs", 3, tabs.getTabCount());
    }

    private static Activity show(Activity screen) {
        AppHost.idle();
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : texts(screen.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  " + text);
        }
        return screen;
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
