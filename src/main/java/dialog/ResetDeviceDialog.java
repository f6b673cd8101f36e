/*
 * Wraps the shared common-dialog builder: each show call builds a new dialog with the reset tip
 * and two buttons, routing the first to onCancel and the second to onConfirm. Only the context and
 * listener are kept; the built dialog is not held, so this class cannot dismiss it.
 */
package dialog;

import android.content.Context;

import com.ZalleNia.R;
import com.syroza.mibemex.bean.CommonDialogDataDefault;
import com.syroza.mibemex.core.TclDialog;

/**
 * Asks whether the device should be reset (when it could not be found): cancel, or go to the
 * reset guide.
 */
public class ResetDeviceDialog {
    /**
     * One callback per button; the clicked view and button text are dropped.
     */
    public interface ResetDeviceListener {
        void onCancel();

        void onConfirm();
    }

    private final Context context;
    private final ResetDeviceListener listener;

    public ResetDeviceDialog(Context context, ResetDeviceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The strings are resolved from the context on every call.
     */
    public void show() {
        TclDialog.INSTANCE.newCommonBuilder()
                .setContext(context)
                .setContentType(0)
                .setBtnType(2)
                .setDataTogether(new CommonDialogDataDefault()
                        .setContent(context.getString(R.string.config_reset_device_tip))
                        .setBtnText1(context.getString(R.string.config_dialog_cancel))
                        .setBtnText2(context.getString(R.string.config_str_net_reset_device))
                        .setBtnClickListener1((view, text) -> listener.onCancel())
                        .setBtnClickListener2((view, text) -> listener.onConfirm()))
                .show();
    }
}
