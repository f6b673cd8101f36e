package com.ralsadex.appinit;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: the app from its manifest (application, start-up tasks, launcher activity),
 * printing what ran and what the screen shows.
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
            if (item.tag.equals("StartupProvider") || item.tag.equals("AndroidStartup")) {
                System.out.println("  " + item.msg);
                ran.add(item.msg);
            }
        }
        assertTrue("start-up tasks ran", ran.stream().anyMatch(m -> m.contains("TclRouterInitializer")));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            System.out.println("no launcher activity in the manifest");
            return;
        }
        Activity screen = AppHost.follow(AppHost.launch(launcher));
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : texts(screen.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  " + text);
        }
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
