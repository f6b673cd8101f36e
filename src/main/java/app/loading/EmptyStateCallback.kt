/*
 * Provides a LoadSir empty-state layout whose add button publishes the clicked view through
 * LoadsirViewModel's customLiveData. The view model is taken from the hosting fragment when one is
 * found and from the activity otherwise, so an observer on that same owner receives the view.
 */
package app.loading

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.kingja.loadsir.callback.Callback
import com.ralsadex.raltavel.viewmodel.LoadsirViewModel
import com.ralsadex.bmdevicesetting.R

class EmptyStateCallback : Callback() {

    private fun onAddGroupClick(view: View?) {
        postCustomView(view!!)
    }

    private fun postCustomView(view: View) {
        // The view is published only when its grandparent is a ViewGroup; otherwise the click does
        // nothing.
        if (view.parent?.parent is ViewGroup) {
            try {
                FragmentManager.findFragment<Fragment>(view).let { findFragment ->
                    ViewModelProvider(findFragment)[LoadsirViewModel::class.java].customLiveData.value =
                        view
                }
            } catch (ex: Exception) {
                // findFragment throws when the view has no fragment, and in that case the view's
                // context is treated as a FragmentActivity.
                view.context.let {
                    (it as FragmentActivity).let {
                        ViewModelProvider(it)[LoadsirViewModel::class.java].customLiveData.value =
                            view
                    }
                }
            }
        }
    }

    override fun onCreateView(): Int {
        return R.layout.devicesetting_layout_group_empty
    }

    override fun onAttach(context: Context?, view: View?) {
        super.onAttach(context, view)
        // The listener is attached to the add button inside the inflated layout, after the base
        // onAttach has run.
        view?.findViewById<View>(R.id.btn_add_group)?.setOnClickListener {
            onAddGroupClick(it)
        }
    }

}
