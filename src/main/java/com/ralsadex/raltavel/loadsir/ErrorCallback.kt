/*
 * Error state page for LoadSir that offers a retry. onAttach fills the shared error layout with
 * the error image and message and turns the second text line into a retry button. A click on it
 * goes to postReload, which passes the page's container through the LoadsirViewModel of the
 * fragment or activity showing it.
 */
package com.ralsadex.raltavel.loadsir

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.kingja.loadsir.callback.Callback
import com.ralsadex.raltavel.viewmodel.LoadsirViewModel
import com.ZalleNia.R as StrR
import com.raltavel.R

/**
 * 加载出错页面（有网络时的错误），点击重试通知页面重新加载
 */
open class ErrorCallback : Callback() {

    override fun onCreateView(): Int = R.layout.base_error_layout

    override fun onAttach(context: Context?, view: View) {
        super.onAttach(context, view)
        view.findViewById<ImageView>(R.id.img_error).setBackgroundResource(R.drawable.base_error)
        view.findViewById<TextView>(R.id.tv1).setText(StrR.string.base_error1)
        view.findViewById<TextView>(R.id.tv2).apply {
            visibility = View.VISIBLE
            setText(StrR.string.retry)
            // The handler lives in the companion, so HttpErrorCallback, which runs super.onAttach
            // first, gets the same retry click.
            setOnClickListener { postReload(it) }
        }
    }

    companion object {
        /**
         * Posts the state page's container to the LoadsirViewModel of the fragment that shows it, or
         * of its activity when it is not inside a fragment; BaseFragment and BaseActivity then run
         * loadData again.
         */
        internal fun postReload(view: View) {
            // If the retry text has no parent or grandparent, or the grandparent is not a
            // ViewGroup, the click posts nothing.
            val container = view.parent?.parent as? ViewGroup ?: return
            val fragment = try {
                // findFragment throws IllegalStateException when the view is not inside a
                // fragment, and that case falls back to the activity below.
                FragmentManager.findFragment<Fragment>(view)
            } catch (e: IllegalStateException) {
                null
            }
            if (fragment != null) {
                ViewModelProvider(fragment)[LoadsirViewModel::class.java].reloadLiveData.value = container
            } else {
                // Only a context that is itself a FragmentActivity is used; any other context ends
                // the click without a post.
                val activity = view.context as? FragmentActivity ?: return
                ViewModelProvider(activity)[LoadsirViewModel::class.java].reloadLiveData.value = container
            }
        }
    }
}
