/*
 * Shows a loading view whose icon animation runs only while the view is visible.
 */
package com.ralsadex.bmreact.widget

import android.content.Context
import android.util.AttributeSet
import com.ralsadex.raltavel.view.BaseView
import com.ralsadex.bmrn.databinding.BmreactLoadingLayoutBinding

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<BmreactLoadingLayoutBinding>(context, attrs, defStyleAttr) {

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Both hidden states cancel the icon animation so it stops running, and any other state
        // starts it again.
        if (visibility == INVISIBLE || visibility == GONE) {
            mBindingV.iconLottie.cancelAnimation()
        } else {
            mBindingV.iconLottie.playAnimation()
        }
    }
}
