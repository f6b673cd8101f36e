/*
 * Runs the start-up task on the test application and shows one toast through ToastHelper.
 * Robolectric's latest toast then shows whether its custom view's message_tv holds the text and
 * whether its gravity combines bottom and full width.
 */
package dallatec.startup

import android.app.Application
import android.view.Gravity
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dallatec.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import toast.ToastHelper

/** The start-up task that makes every toast of the app show in its own layout, near the bottom. */
@RunWith(RobolectricTestRunner::class)
class DallaTecInitaializerTest {

    @Test
    fun toastsShowTheirTextInTheAppLayoutAtTheBottom() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DallaTecInitaializer().create(app)

        ToastHelper.show("Device added")

        val toast = ShadowToast.getLatestToast()
        // Toast.getView is deprecated, but it still returns the custom view the toast was built
        // with.
        @Suppress("DEPRECATION")
        assertEquals("Device added", toast.view!!.findViewById<TextView>(R.id.message_tv).text.toString())
        assertEquals(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, toast.gravity)
    }
}
