// Stand-in for an obfuscated runtime-permission library (package x4, not served): checks runtime
// permissions, asks for the missing ones (through a headless fragment that receives the system's
// answer) and opens the app's settings page. The one-letter methods are the names the decompiled
// callers use. It shows no explanation of its own before asking.
package x4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class s0_2 {
    /** Permissions asked for in this process: only these can be refused for good. */
    private static final Set<String> ASKED = Collections.synchronizedSet(new HashSet<>());

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private s0_2(Activity activity) {
        this.activity = activity;
    }

    /** A request from an activity. */
    public static s0_2 v(Activity activity) {
        return new s0_2(activity);
    }

    /** A request from a fragment's activity. */
    public static s0_2 w(Fragment fragment) {
        return new s0_2(fragment.requireActivity());
    }

    /** Adds permissions to ask for. */
    public s0_2 j(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public s0_2 k(String[] permissions) {
        return j(permissions);
    }

    /** Asks without an explanation first (this stand-in never shows one). */
    public s0_2 u() {
        return this;
    }

    /** Asks for the permissions not yet granted and reports to the callback. */
    public void l(k_2 callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!granted(activity, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.b(new ArrayList<>(permissions), true);
            return;
        }
        ASKED.addAll(missing);
        if (!(activity instanceof FragmentActivity)) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), RequestFragment.REQUEST_CODE);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "x4.permission.request").commitAllowingStateLoss();
    }

    /** Asks for the permissions; l.a() when all are granted, l.b() otherwise. */
    public static void p(Activity activity, List<String> permissions, l_2 result) {
        v(activity).j(permissions.toArray(new String[0])).l(new k_2() {
            @Override
            public void a(List<String> denied, boolean doNotAskAgain) {
                result.b();
            }

            @Override
            public void b(List<String> granted, boolean allGranted) {
                if (allGranted) {
                    result.a();
                }
            }
        });
    }

    /** Whether every permission is granted. */
    public static boolean c(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (!granted(context, p)) {
                return false;
            }
        }
        return true;
    }

    public static boolean d(Context context, String... permissions) {
        return c(context, Arrays.asList(permissions));
    }

    public static boolean e(Context context, String[] permissions) {
        return c(context, Arrays.asList(permissions));
    }

    /** Whether one of the permissions was refused for good: asked for, refused, and no longer asked by the system. */
    public static boolean g(Activity activity, String... permissions) {
        for (String p : permissions) {
            if (ASKED.contains(p) && !granted(activity, p)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    public static boolean h(Activity activity, String[] permissions) {
        return g(activity, permissions);
    }

    /** Opens the app's settings page, where permissions are granted by hand. */
    public static void m(Activity activity) {
        openSettings(activity);
    }

    /** Opens the app's settings page for a permission refused for good. */
    public static void q(Activity activity, String permission) {
        openSettings(activity);
    }

    public static void r(Fragment fragment) {
        openSettings(fragment.requireActivity());
    }

    private static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks once it is added, reports the system's answer, and removes itself. */
    public static final class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 0x5302;
        String[] permissions;
        k_2 callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            super.onRequestPermissionsResult(requestCode, names, results);
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> grantedList = new ArrayList<>();
            List<String> deniedList = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (int i = 0; i < names.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedList.add(names[i]);
                } else {
                    deniedList.add(names[i]);
                    doNotAskAgain |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            if (!grantedList.isEmpty()) {
                callback.b(grantedList, deniedList.isEmpty());
            }
            if (!deniedList.isEmpty()) {
                callback.a(deniedList, doNotAskAgain);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
