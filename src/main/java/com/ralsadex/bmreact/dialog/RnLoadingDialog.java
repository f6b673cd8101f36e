/*
 * Shows a loading dialog anchored to the bottom at full width, with a progress bar and two text
 * views that are filled in through setters. The constructor calls create() at once, so onCreate
 * inflates the layout and binds the views before any setter can run. Dismissing also asks
 * RnLoadingManager to cancel its download, whether or not the window itself closes.
 */
package com.ralsadex.bmreact.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.bmrn.R;
import com.ralsadex.liblog.TLog;

public class RnLoadingDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView nameText;
    private TextView initText;

    public RnLoadingDialog(Context context) {
        super(context, R.style.bmreact_BottomDialog);
        // Forces onCreate to run now; without it the three view fields stay null and every setter
        // below would throw.
        create();
    }

    public void setNameText(String name) {
        nameText.setText(name);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Takes a string resource id rather than text.
     */
    public void setInitText(int res) { initText.setText(res); }

    @Override
    public void dismiss() {
        // If getContext() is not a ContextWrapper, the cast throws ClassCastException. It is
        // caught and logged, and the dialog stays on screen.
        try {
            //通过context的mBase变量，获取所需要的baseContext
            Context superContext = ((ContextWrapper)getContext()).getBaseContext();

            //获取当前的Activity
            if(superContext instanceof Activity){
                // Activity正在结束或已销毁时不再关闭弹窗
                if(!((Activity)superContext).isFinishing() && !((Activity)superContext).isDestroyed()){
                    super.dismiss();
                }
            }else{
                super.dismiss();
            }
        } catch (Exception e) {
            TLog.e("ClickToRN--RNLoading", "RnLoadingDialog dismiss ex : " + e);
        }
        // Runs even when the window was left open or an exception was caught above.
        RnLoadingManager.INSTANCE.cancelDownload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmreact_rn_loading_dialog);
        // Pins the window to the bottom edge, then stretches it to full width with its height
        // sized to the content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        progressBar = findViewById(R.id.progressBar);
        nameText = findViewById(R.id.bottom_dialog_txt_name);
        initText = findViewById(R.id.bottom_dialog_txt_init);
    }

    public interface Callback2 {
        void onFinish();
    }


}
