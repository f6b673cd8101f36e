/*
 * Shows the offline notice dialog. onCreateDialog reads the "time" fragment argument and builds
 * the inner OfflineDialog, whose confirm button dismisses it. onDismiss then passes the dismissal
 * to any listener the caller set. If the normal show throws, show adds the fragment through a
 * transaction that tolerates state loss.
 */
package com.obbebex.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ZalleNia.R.string
import com.obbebex.R
import com.syroza.mibemex.base.SuperDialogFragment

class MultiOfflineDialog: SuperDialogFragment() {

    init {
        setPriority(0)
    }

    /**
     * This is a plain field, so it is lost if the fragment is recreated, and the caller must set
     * it again.
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments, time stays an empty string. If arguments exist without the "time"
        // key, getString returns null, and null is passed on.
        var time: String? = ""
        arguments?.apply {
            time = getString("time")
        }
        return OfflineDialog(requireActivity(), time)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?){
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // super.show can throw once state has been saved. commitAllowingStateLoss still shows
            // the dialog, but the transaction may not survive a restore.
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    class OfflineDialog(context: Context, time: String?) : Dialog(context, R.style.submit_dialog) {
        private var titleView: TextView? = null
        private var contentView: TextView? = null
        private var confirmView: TextView? = null

        init {
            setupViews(time)
        }

        private fun setupViews(time: String?) {
            setContentView(R.layout.account_dialog_offline)
            window?.setWindowAnimations(R.style.check_style)
            titleView = findViewById(R.id.title_tv)
            contentView = findViewById(R.id.content_tv)
            confirmView = findViewById(R.id.confirm_tv)
            // time is passed as the format argument of the offline message text.
            contentView?.text = context.getString(string.txt_offline_content, time)
            confirmView?.setOnClickListener {
                dismiss()
            }
        }
    }
}
