/*
 * The text is kept in tips so it can be given before the layout exists. onCreate applies it, and
 * later setTips calls write to the view directly. showDialog shows the dialog once and restarts
 * the animation; dismiss stops the animation before closing.
 */
package tipsdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.librn.R;

/**
 * The React Native page's loading dialog: a looping animation above a line of text.
 */
public class LoadingTipsDialog extends Dialog {
    private String tips;
    private TextView messageView;
    private LottieAnimationView iconView;

    public LoadingTipsDialog(Context context, String tips) {
        super(context, R.style.lib_react_submit_dialog);
        this.tips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libreact_dialog_submit);
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.lib_react_message_tv);
        iconView = findViewById(R.id.lib_react_icon_lottie);
        messageView.setText(tips);
    }

    public void setTips(String tips) {
        this.tips = tips;
        // messageView is null until onCreate, and the stored tips are applied there instead.
        if (messageView != null) {
            messageView.setText(tips);
        }
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
        // The first show() runs onCreate, so iconView is set by the time this line runs.
        iconView.playAnimation();
    }

    @Override
    public void dismiss() {
        // dismiss can run before onCreate, while iconView is still null.
        if (iconView != null) {
            iconView.cancelAnimation();
        }
        super.dismiss();
    }
}
