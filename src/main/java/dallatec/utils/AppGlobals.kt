package dallatec.utils

import android.app.Application
import com.ralsadex.raltavel.frame.BaseApplication

/** The running application, for code that has no context of its own. */
object AppGlobals {

    @JvmStatic
    fun getApplication(): Application = BaseApplication.instance
}
