/*
 * Returns the class name of a fragment, or of the activity behind a view's context, and returns
 * the literal UnknowActivity when that activity cannot be reached.
 */
package app.view2

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.reflect.Field
import java.lang.reflect.Method

object ViewNameResolver {


    fun getFragmentName(fragment: Fragment?): String? {
        if (null != fragment) {
            return fragment.javaClass.name
        }
        return null
    }


    //通过view获得当前activity的方法
    fun getActivityName(view: View): String {
        // Order matters: Activity is itself a ContextThemeWrapper subclass, so it must be checked
        // before the base context is unwrapped.
        return if (view.context is Activity) {
            view.context.javaClass.name
        } else if (view.context is ContextThemeWrapper) {
            (view.context as ContextThemeWrapper).baseContext.javaClass.name
        } else if (view.context.javaClass.name.contains("com.android.internal.policy.DecorContext")) {
            // For a DecorContext, the private mPhoneWindow field is read by reflection and its
            // getContext result is cast to Activity; any reflection failure or failed cast yields
            // UnknowActivity.
            try {
                var mPhoneWindowField: Field =
                    view.context.javaClass.getDeclaredField("mPhoneWindow")
                mPhoneWindowField.isAccessible = true
                val mPhoneWindow: Any = mPhoneWindowField.get(view.context)
                val getContextMethod: Method = mPhoneWindow.javaClass.getMethod("getContext")
                val context = getContextMethod.invoke(mPhoneWindow)
                (context as Activity).javaClass.name
            } catch (e: Exception) {
                e.printStackTrace()
                "UnknowActivity"
            }
        } else {
            "UnknowActivity"
        }
    }
}
