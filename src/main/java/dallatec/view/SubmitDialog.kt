/*
 * Shows a progress dialog that never closes on an outside touch, with a message line hidden while
 * empty; updateMessage can change it while shown.
 */
package dallatec.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dallatec.R

/**
 * 提交中对话框：转圈与一行提示文字，提示为空时只显示转圈
 */
class SubmitDialog(context: Context, message: String?) : Dialog(context, R.style.comm_submit_dialog) {

    private val messageView: TextView

    init {
        // The content view must be set before the message view can be found.
        setContentView(R.layout.dialog_submit)
        messageView = findViewById(R.id.tv_submit_message)
        setCanceledOnTouchOutside(false)
        updateMessage(message)
    }

    fun updateMessage(message: String?) {
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * true: 返回键不能关闭对话框
     */
    fun setNotBackCancel(notBackCancel: Boolean) {
        setCancelable(!notBackCancel)
    }

    fun showDialog() {
        show()
    }

    fun dismissDialog() {
        // Dismisses only while showing, so calling it twice or before show does nothing.
        if (isShowing) dismiss()
    }
}
