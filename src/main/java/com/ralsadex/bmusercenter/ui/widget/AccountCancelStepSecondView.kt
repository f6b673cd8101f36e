/*
 * Second step of account cancellation, laid out like the first step but with its own layout. The
 * caller's cancel and confirm lambdas are bound to its two buttons through `setClickListener`.
 */
package com.ralsadex.bmusercenter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsadex.bmusercenter.databinding.UsercenterViewAccountCancelationSecondBinding

class AccountCancelStepSecondView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :ConstraintLayout(context,attributeSet,defStyleAttr){
    /**
     * Passing this view as the parent attaches the inflated layout's views to it.
     */
    private val binding = UsercenterViewAccountCancelationSecondBinding.inflate(LayoutInflater.from(context),this)
    fun setClickListener(cancelClick : ()->Unit,confirmClick : ()->Unit){
        binding.btnLeftCancel.apply {
            setOnClickListener {
                // The button stays unclickable while the callback runs and for 300 ms after, so a
                // double tap triggers the action only once.
                isClickable = false
                 cancelClick.invoke()
                postDelayed({isClickable = true}, 300L)
            }
        }

        binding.btnRightEnsure.apply {
            setOnClickListener {
                isClickable = false
                confirmClick.invoke()
                postDelayed({isClickable = true}, 300L)
            }
        }
    }
}
