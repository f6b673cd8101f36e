package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.dallatec.R

/**
 * Shows the app's toasts: short, one at a time (a new one cancels the last), in the layout and at
 * the position set once at start-up (DallaTecInitaializer). The layout's text goes into its
 * message_tv. Calls from other threads are posted to the main thread. Nothing shows before init.
 */
object ToastHelper {

    private var application: Application? = null
    private var gravity = 0
    private var xOffset = 0
    private var yOffset = 0

    @LayoutRes
    private var layoutId = 0
    private var lastToast: Toast? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    @JvmStatic
    fun setView(@LayoutRes layoutId: Int) {
        this.layoutId = layoutId
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(text) }
            return
        }
        val app = application ?: return
        lastToast?.cancel()
        val toast = Toast.makeText(app, text, Toast.LENGTH_SHORT)
        if (layoutId != 0) {
            val view = LayoutInflater.from(app).inflate(layoutId, null)
            val textView = view.findViewById<TextView>(R.id.message_tv) ?: view as? TextView
            textView?.text = text
            @Suppress("DEPRECATION")
            toast.view = view
        }
        if (gravity != 0) {
            toast.setGravity(gravity, xOffset, yOffset)
        }
        toast.show()
        lastToast = toast
    }

    @JvmStatic
    fun showText(text: CharSequence?) = show(text)

    @JvmStatic
    fun showRes(@StringRes resId: Int) {
        val app = application ?: return
        show(app.getText(resId))
    }
}
