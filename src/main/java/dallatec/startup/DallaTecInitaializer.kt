/*
 * Startup task that keeps the context in a static field and sets up the global toast helper to
 * show at the bottom, full width, 120 dp up, with a custom layout. create is run on the main
 * thread, and the main thread is not asked to wait for it.
 */
package dallatec.startup

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.Gravity
import androidx.annotation.Keep
import com.dallatec.R
import com.rousetime.android_startup.AndroidStartup
import dallatec.utils.PxConvert
import toast.ToastHelper

@Keep // ProGuard/R8 不要删除此类
class DallaTecInitaializer :
    AndroidStartup<Boolean>() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context
    }
    override fun create(context: Context): Boolean {
        mContext = context
        // The cast throws if the context passed in is not the Application.
        ToastHelper.init(context as Application)
        ToastHelper.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, PxConvert.dp2px(120f))
        ToastHelper.setView(R.layout.toast_custom_layout)
        return true
    }

    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = false
}
