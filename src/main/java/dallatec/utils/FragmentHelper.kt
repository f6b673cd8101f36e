/*
 * Wraps fragment transactions on an activity's support fragment manager: adding or replacing a
 * fragment in a container, optionally on the back stack, and popping back. Every method does
 * nothing when the activity is null. Add and replace commit asynchronously, while popToFragment
 * pops synchronously so it can check the result after each step.
 */
package dallatec.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object FragmentHelper {

    fun addFragment(activity: FragmentActivity?, fragment: Fragment, @IdRes layoutRes: Int, tag: String = fragment.javaClass.simpleName, hideFragment: Fragment? = null, withStack: Boolean = true) {
        activity?.supportFragmentManager?.let {
            it.beginTransaction().apply {
                hideFragment?.also {
                    hide(hideFragment)
                }

                // When withStack is true, popping this entry undoes both the add and the hide.
                add(layoutRes, fragment, tag)
                if (withStack) {
                    addToBackStack(null)
                }
                commit()
            }
        }
    }
    fun popFragment(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.let {
            it.popBackStack()
        }
    }
    fun popToFragment(activity: FragmentActivity?, fragmentCls : Class<out Fragment>? = null) {
        // Pops until the most recently listed fragment is exactly cls, with subclasses not
        // matching, or until the back stack is empty; a null cls pops nothing.
        activity?.supportFragmentManager?.let { fragmentManager->
            fragmentCls?.let { cls->
                while (fragmentManager.fragments.filterIsInstance<Fragment>().lastOrNull()?.javaClass != cls
                    && fragmentManager.backStackEntryCount >= 1) {
                    fragmentManager.popBackStackImmediate()        //顯示上一個 Fragment
                }
            }
        }
    }
    fun replaceFragment(activity: FragmentActivity?, fragment: Fragment, @IdRes layoutRes: Int, tag: String = fragment.javaClass.simpleName, withStack: Boolean = true) {
        activity?.supportFragmentManager?.let {
            it.beginTransaction().apply {
                replace(layoutRes, fragment, tag)
                if (withStack) {
                    addToBackStack(null)
                }
                commit()
            }
        }
    }

}
