/*
 * Shows two kinds of TclDialog common dialog: a one-button message that dismisses itself, and a
 * two-button confirm dialog that forwards each button press to a DialogCallback.
 */
package app.dialog

import android.content.Context
import android.view.View
import com.ZalleNia.R
import com.ralsadex.raltavel.utils.ResourceUtil
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog

object DialogHelper {

    @JvmStatic
    fun showMessage(context: Context, content: String?) {
        TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(0)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(content)
                    .setAutoDismiss(true)
                    .setBtnText1(context.getString(R.string.config_explain))
            )
            .show()
    }

    @JvmStatic
    fun showConfirmDialog(context: Context, callback: DialogCallback) {

        // setAutoDismiss is not called here, unlike in showMessage.
        TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(
                CommonDialogDataDefault().setTitle("")
                    .setContent(context.getString(R.string.config_give_up_add_device))
                    .setBtnText1(ResourceUtil.getString(R.string.config_continue_add_device))
                    .setBtnText2(ResourceUtil.getString(R.string.config_give_up_add))
                    .setBtnClickListener2(
                        fun(_: View, _: String) {
                            // Button 2, labelled with the give-up text, maps to onCancel.
                            callback.onCancel()
                        })
                    .setBtnClickListener1(
                        fun(_: View, _: String) {
                            // Button 1, labelled with the continue-adding text, maps to onOk, so
                            // continuing is the positive choice.
                            callback.onOk()
                        })
            ).show()

    }
}
