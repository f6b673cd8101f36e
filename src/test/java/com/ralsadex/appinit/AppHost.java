package com.ralsadex.appinit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;

import com.comm.utils.StorageUtils;
import com.ralsadex.bmmqtt.repository.MqttInfoHelper;
import com.ralsadex.bmmqtt.repository.MqttRepository;
import com.ralsadex.bmreact.msgbox.MsgBoxManager;
import com.ralsadex.bmreact.utils.RnPathUtils;
import com.ralsadex.bmupgrade.DownloadState;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.raltavel.frame.BaseApplication;
import com.sdk.mqtt.IotMqttManager;
import com.sdk.mqtt.api.CnMqttClientImp;
import com.syroza.mibemex.utils.DialogHandle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import sun.misc.Unsafe;

/**
 * The host's part of starting the app under Robolectric, which creates the application from the
 * manifest but, unlike Android, neither creates the manifest's content providers nor follows the
 * activities that one activity starts.
 */
public final class AppHost {
    private AppHost() {}

    /** Creates every content provider the manifest declares, in its order, as a process start does. */
    public static Application start() {
        endLastProcess();
        Application app = RuntimeEnvironment.getApplication();
        giveObjectsThisApplication((BaseApplication) app);
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA)
                    .providers;
            for (ProviderInfo info : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(cls).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // ARouter keeps the application of its first start in a static field, which outlives the
        // application of one test when several tests share the JVM: it starts activities from this one
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return app;
    }

    /**
     * The tests share one JVM, so the last test's process does not end as an app's does: the MQTT
     * client its start made stays connected (and reconnects after a broker restart, with the last
     * user's settings), and what arrives still reaches the listeners its start-up tasks added to the
     * SDK's static lists, which call into the new application. Both end here, with its dialog queue,
     * its HTTP calls and its file providers' roots.
     */
    private static void endLastProcess() {
        IotMqttManager mqtt = IotMqttManager.INSTANCE;
        try {
            Field clientField = IotMqttManager.class.getDeclaredField("mIMqttClient");
            clientField.setAccessible(true);
            Object client = clientField.get(mqtt);
            if (client instanceof CnMqttClientImp) {
                CnMqttClientImp last = (CnMqttClientImp) client;
                last.getMStatusCallbacks().clear();
                last.getMTopicStatusCallbacks().clear();
                Field callback = CnMqttClientImp.class.getDeclaredField("callback");
                callback.setAccessible(true);
                callback.set(last, null);
                last.logout();
            }
            clientField.set(mqtt, null);
            Field config = IotMqttManager.class.getDeclaredField("config");
            config.setAccessible(true);
            config.set(mqtt, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mqtt.getUserTopicListenners().clear();
        mqtt.getUserTopicTimeOutListenners().clear();
        mqtt.getDeviceTopicListenners().clear();
        mqtt.getDeviceTopicTimeOutListenners().clear();
        mqtt.getAlldeviceTopicListenners().clear();
        mqtt.getIncDeviceTopicListenners().clear();
        mqtt.getIncAlldeviceTopicListenners().clear();
        // the dialogs the last process queued (shown on its screens, never dismissed) hold back the new ones
        DialogHandle.INSTANCE.clear();
        letLastCallsEnd();
        forgetFileProviderRoots();
    }

    /**
     * The file providers (the log provider among them) keep the app folders of the process that first
     * used them as their roots, in a static cache; a test's process has folders of its own.
     */
    public static void forgetFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The last process's HTTP calls may still wait for an answer, or for the main thread (a token
     * refresh does). They end before the new process starts, their answers reaching no MQTT
     * client and no listener; at most 10 s.
     */
    @SuppressWarnings("unchecked")
    private static void letLastCallsEnd() {
        try {
            Field cache = NetworkApi.class.getDeclaredField("retrofitCache");
            cache.setAccessible(true);
            Collection<Retrofit> retrofits = ((LruCache<String, Retrofit>) cache.get(null)).snapshot().values();
            long deadline = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < deadline && retrofits.stream().anyMatch(retrofit -> {
                Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                return calls.runningCallsCount() + calls.queuedCallsCount() > 0;
            })) {
                idle();
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's objects, one per process on a phone, keep the view models (and DownloadState the
     * cache folder) of the application that first used them; the tests share the JVM, so a new start
     * hands them this application's. Their fields are final: only Unsafe writes them.
     */
    @SuppressWarnings({"unchecked", "removal"})
    private static void giveObjectsThisApplication(BaseApplication app) {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            for (Class<?> object : new Class<?>[] {MqttInfoHelper.class, MqttRepository.class, MsgBoxManager.class, RnPathUtils.class}) {
                for (Field field : object.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && ViewModel.class.isAssignableFrom(field.getType())) {
                        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field),
                                app.getAppViewModelProvider().get((Class<? extends ViewModel>) field.getType()));
                    }
                }
            }
            Field rootPath = DownloadState.class.getDeclaredField("rootPath");
            unsafe.putObject(unsafe.staticFieldBase(rootPath), unsafe.staticFieldOffset(rootPath),
                    StorageUtils.getAppCacheDir(app).getAbsolutePath());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity an intent names (resolved as Android resolves it) through its whole start. */
    public static Activity launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Follows the activities of the app started since the last call, as Android would, and returns
     * the last one (or the given one when none was started). Screens of the system (a permission
     * request) are not the app's: they are skipped.
     */
    public static Activity follow(Activity current) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null && app.getPackageManager().resolveActivity(next, 0) == null) {
                System.out.println("(a system screen: " + next.getAction() + ")");
                continue;
            }
            current = launch(next);
        }
        return current;
    }

    /**
     * A finger's tap: down and up at the centre of the view as its window laid it out, given to that
     * window, so a view of no size, or one another view covers, is not what is hit. Fails unless the
     * view that takes the touch there is the view tapped or one inside it.
     */
    public static void tap(View view) {
        idle();
        tapAt(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /**
     * A finger's tap on these words of a text view (at the middle of them, as the view laid them
     * out), as on a link inside a line; fails as tap(view) does, or when the view does not show them.
     */
    public static void tap(TextView view, String words) {
        idle();
        int start = view.getText().toString().indexOf(words);
        if (start < 0 || view.getLayout() == null) {
            throw new AssertionError("no words \"" + words + "\" on " + view + ": " + view.getText());
        }
        // the middle of the part of the words on their first line
        android.text.Layout layout = view.getLayout();
        int line = layout.getLineForOffset(start);
        int end = Math.min(start + words.length(), layout.getLineVisibleEnd(line));
        float right = layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
        tapAt(view, view.getTotalPaddingLeft() - view.getScrollX() + (layout.getPrimaryHorizontal(start) + right) / 2f,
                view.getTotalPaddingTop() - view.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }

    /** A tap at this point of the view (from its top left). */
    private static void tapAt(View view, float dx, float dy) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("nothing to tap: " + view + " shown " + view.isShown() + ", "
                    + view.getWidth() + "x" + view.getHeight());
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + dx;
        float y = at[1] + dy;
        View root = view.getRootView();
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError("out of its window's reach: " + view + " at " + x + "," + y
                    + " in " + root.getWidth() + "x" + root.getHeight());
        }
        long t = SystemClock.uptimeMillis();
        View taker = touch(root, t, MotionEvent.ACTION_DOWN, x, y) ? touchTarget(root) : null;
        View inside = taker;
        while (inside != null && inside != view) {
            inside = inside.getParent() instanceof View ? (View) inside.getParent() : null;
        }
        if (inside == null) {
            touch(root, t, MotionEvent.ACTION_CANCEL, x, y);
            idle();
            throw new AssertionError("the touch at " + x + "," + y + " goes to " + taker + ", not to " + view);
        }
        touch(root, t, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** The words a user reads on a text view: its text while it is shown with room on the screen, else null. */
    public static String words(TextView view) {
        idle();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect())
                ? view.getText().toString() : null;
    }

    private static boolean touch(View root, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        boolean taken = root.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    /** The view a window's down went to: the end of the chain of its groups' touch targets. */
    private static View touchTarget(View root) {
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            Field child = Class.forName("android.view.ViewGroup$TouchTarget").getDeclaredField("child");
            child.setAccessible(true);
            View view = root;
            Object target;
            while (view instanceof ViewGroup && (target = first.get(view)) != null) {
                view = (View) child.get(target);
            }
            return view;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, letting the app's background work (HTTP calls, IO threads) post to it,
     * until the condition holds; fails after 30 s (the machine may be busy with other builds).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
