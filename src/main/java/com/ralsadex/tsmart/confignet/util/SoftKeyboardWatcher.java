package com.ralsadex.tsmart.confignet.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Keyboard listening utility class
 *
 */
public class SoftKeyboardWatcher {

    /**
     * context of Activity
     */
    private Activity activity;

    /**
     * screen height
     */
    private int screenHeight;

    /**
     * listener notified when the keyboard is shown or hidden
     */
    private KeyboardStatusListener listener;

    /**
     * previous keyboard height
     */
    private int previousKeyboardHeight = 0;

    /**
     * watches layout changes to detect the keyboard height
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        // Keyboard height is screenHeight minus the visible frame bottom. With screenHeight 2000,
        // a bottom of 1200 gives 800 (shown), and a bottom of 2000 gives 0 (hidden). A listener
        // fires only when the height differs from the previous pass.
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            // visible display frame of the decor view
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            // current keyboard height
            int currentKeyboardHeight = screenHeight - rect.bottom;

            if (currentKeyboardHeight != previousKeyboardHeight) {
                // Zero or negative counts as hidden, and onKeyboardHidden receives the previous
                // height, not the current one.
                if (currentKeyboardHeight <= 0) {
                    if (listener != null) {
                        listener.onKeyboardHidden(previousKeyboardHeight);
                    }
                } else {
                    if (listener != null) {
                        listener.onKeyboardShown(currentKeyboardHeight);
                    }
                }
            }
            // Updated on every layout pass, so an unchanged height is never reported twice.
            previousKeyboardHeight = currentKeyboardHeight;
        }
    };

    /**
     * Instantiates a new soft keyboard watcher.
     *
     * @param activity the activity
     */
    public SoftKeyboardWatcher(Activity activity) {
        this.activity = activity;
        // heightPixels is read once here and never refreshed afterwards.
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // ADJUST_RESIZE resizes the content when the keyboard opens or closes. That causes the
        // layout pass which triggers onGlobalLayout.
        activity.getWindow().setSoftInputMode(//
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE   // Compress content
        );
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) { // fix to Portrait
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Attach.
     */
    public void attach() {
        // attach decoration view listeners
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Sets the on key board status change listener.
     *
     * @param listener the new on key board status change listener
     */
    public void setOnKeyBoardStatusChangeListener(KeyboardStatusListener listener) {
        this.listener = listener;
    }

    /**
     * The listener interface for receiving onKeyBoardStatusChange events.
     * The class that is interested in processing a onKeyBoardStatusChange
     * event implements this interface, and the object created
     * with that class is registered with a component using the
     * component's setOnKeyBoardStatusChangeListener method. When
     * the onKeyBoardStatusChange event occurs, that object's appropriate
     * method is invoked.
     */
    public interface KeyboardStatusListener {
        /**
         * On keyboard shown.
         *
         * @param keyboardHeight the keyboard height
         */
        void onKeyboardShown(int keyboardHeight);

        /**
         * On keyboard hidden.
         *
         * @param keyboardHeight the keyboard height
         */
        void onKeyboardHidden(int keyboardHeight);
    }
}
