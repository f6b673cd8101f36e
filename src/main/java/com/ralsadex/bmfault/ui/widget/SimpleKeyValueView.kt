/*
 * A composite view that shows a key label and a value label, inflated into this ConstraintLayout.
 * Both texts can come from XML attributes when the view is built, or be set later through the
 * setters, which replace whatever the attributes supplied.
 */
package com.ralsadex.bmfault.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsadex.bmfault.R
import com.ralsadex.bmfault.databinding.BmfaultViewKeyValueBinding

class SimpleKeyValueView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Declared above the init block, so the labels already exist when initAttrs writes to them.
     */
    private val binding: BmfaultViewKeyValueBinding = BmfaultViewKeyValueBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        initAttrs(attributeSet)
    }

    private fun initAttrs(attributeSet: AttributeSet?) {
        // An attribute that is not set gives null text, which leaves that label empty. Recycling
        // the typed array afterwards releases it once both values are read.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SimpleKeyValueView)
        val keyText = typedArray.getText(R.styleable.SimpleKeyValueView_key_text)
        val valueText = typedArray.getText(R.styleable.SimpleKeyValueView_value_text)
        binding.tvKey.text = keyText
        binding.tvValue.text = valueText
        typedArray.recycle()
    }


    fun setKey(key: String) {
        binding.tvKey.text = key
    }

    fun setValue(value: String) {
        binding.tvValue.text = value
    }
}
