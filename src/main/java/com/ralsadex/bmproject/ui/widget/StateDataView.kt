/*
 * A custom ConstraintLayout that inflates a layout with a data text and a description text, styles
 * them from XML attributes when it is built, and lets callers change the data text later through
 * setDataString.
 */
package com.ralsadex.bmproject.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsadex.bmproject2.R
import com.ralsadex.bmproject.databinding.BmprojectViewStateDataBinding

class StateDataView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private var binding: BmprojectViewStateDataBinding =
        BmprojectViewStateDataBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This block runs after the binding initializer above because Kotlin runs initializers in
     * declaration order, so moving it higher would read an unset binding.
     */
    init {
        initAttrs(attributeSet)
    }

    private fun initAttrs(attributeSet: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.StateDataView)
        binding.tvData.setTextColor(
            typeArray.getColor(
                R.styleable.StateDataView_data_color,
                context.resources.getColor(com.dallatec.R.color.color_000000_90)
            )
        )
        binding.tvDesc.text = typeArray.getText(R.styleable.StateDataView_desc_text)
        // The TypedArray goes back to its pool here and must not be read after this call.
        typeArray.recycle()
    }

    fun setDataString(data: String?) {
        binding.tvData.text = data
    }
}
