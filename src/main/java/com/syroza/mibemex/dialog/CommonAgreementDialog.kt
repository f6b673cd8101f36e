/*
 * Shows a centred dialog that announces updated agreements. Its body lists the agreements whose
 * ids are in agreementSet, and each listed title becomes a tappable, underlined link to its own
 * callback. initBinding joins the titles in a fixed order (app terms, privacy policy, data policy)
 * and formats them into a localized template. It then finds each quoted title in the result to
 * attach a span. The confirm button calls the agree listener and dismisses the dialog.
 */
package com.syroza.mibemex.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.ZalleNia.R.string
import com.mibemex.databinding.DialogCommonAgreementBinding
import com.dallatec.R.color
import com.syroza.mibemex.base.BaseDialogFragment

import java.util.Locale

import dallatec.utils.ClickableSpanHelper

/**
 * Every listener defaults to a no-op and the set defaults to empty; with an empty set the template
 * gets an empty list and no link is attached.
 */
class CommonAgreementDialog(
    private val onAgreeClickListener: View.OnClickListener = View.OnClickListener {},
    private val onPrivacyNoticeListener: View.OnClickListener = View.OnClickListener {},
    private val onAccountTermsListener: View.OnClickListener = View.OnClickListener {},
    private val onAppTermsListener: View.OnClickListener = View.OnClickListener {},
    private val agreementSet: Set<String> = emptySet()) :
    BaseDialogFragment<DialogCommonAgreementBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller's listeners do not survive a re-creation by the system, so the copy closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun initBinding() {
        mBinding.tvConfirm.setOnClickListener {
            // The button stays unclickable for 300 ms, so a quick second tap cannot call the agree
            // listener again while the dialog is closing.
            mBinding.tvConfirm.isClickable = false
            onAgreeClickListener.onClick(it)
            dismiss()
            mBinding.tvConfirm.postDelayed({
                mBinding.tvConfirm.isClickable = true
            }, 300)
        }
        context?.let {
            val template = it.getString(string.th_label_update_agreement_common)
            // Each title is wrapped in straight quotes, and the indexOf lookups below search for
            // that same quoted form, which is the one termsBuilder inserted.
            val privacyPolicyText = "\"${it.getString(string.privacy_policy)}\""
            val termsOfUseText = "\"${it.getString(string.data_policy)}\""
            val termsOfAppText = "\"${it.getString(string.terms_of_service)}\""
            val termsBuilder = StringBuilder()
            // count only decides whether a separator goes before the next title; with all three
            // ids the list reads "App terms" , "Privacy" , "Data" in that order.
            var count = 0
            // 协议 id：应用服务条款
            if (agreementSet.contains("f29566ec8af14f4da3bc4befa8d84925")) {
                termsBuilder.append(termsOfAppText)
                count += 1
            }
            // 协议 id：隐私政策
            if (agreementSet.contains("eefb01f5972e4743973d3b680afb7d85")) {
                if (count > 0) termsBuilder.append(" , ")
                termsBuilder.append(privacyPolicyText)
                count += 1
            }
            // 协议 id：数据政策
            if (agreementSet.contains("1233ff96ae724cca924410c83ec49e5d")) {
                if (count > 0) termsBuilder.append(" , ")
                termsBuilder.append(termsOfUseText)
            }

            // The joined list is the only argument passed to the template, and the device's
            // default locale is used for formatting.
            val text = String.format(Locale.getDefault(), template, termsBuilder.toString())
            val spannableString = SpannableString(text)
            if (agreementSet.contains("eefb01f5972e4743973d3b680afb7d85")) {
                val privacySpan = ClickableSpanHelper().getSpan(it, object : ClickableSpanHelper.SpanListener {
                            override fun onClick(v: View) {
                                onPrivacyNoticeListener.onClick(v)
                            }

                            override fun updateDrawState(textPaint: TextPaint) {
                                textPaint.color = ContextCompat.getColor(it, color.color_4D79F9)
                                textPaint.isUnderlineText = true
                            }
                        })
                // The span runs from the first occurrence of the quoted title to its end, quotes
                // included; for text Read "Privacy" the span covers 5 to 14.
                spannableString.setSpan(privacySpan, text.indexOf(privacyPolicyText), text.indexOf(privacyPolicyText) + privacyPolicyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (agreementSet.contains("1233ff96ae724cca924410c83ec49e5d")) {
                val termsSpan = ClickableSpanHelper().getSpan(it,  object : ClickableSpanHelper.SpanListener {
                            override fun onClick(v: View) {
                                onAccountTermsListener.onClick(v)
                            }

                            override fun updateDrawState(textPaint: TextPaint) {
                                textPaint.color = ContextCompat.getColor(it, color.color_4D79F9)
                                textPaint.isUnderlineText = true
                            }
                        })
                // Same range rule as the privacy span, applied to the quoted data-policy title.
                spannableString.setSpan(termsSpan, text.indexOf(termsOfUseText), text.indexOf(termsOfUseText) + termsOfUseText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (agreementSet.contains("f29566ec8af14f4da3bc4befa8d84925")) {
                val termsOfAppSpan =ClickableSpanHelper().getSpan(it,  object : ClickableSpanHelper.SpanListener {
                            override fun onClick(v: View) {
                                onAppTermsListener.onClick(v)
                            }

                            override fun updateDrawState(textPaint: TextPaint) {
                                textPaint.color = ContextCompat.getColor(it, color.color_4D79F9)
                                textPaint.isUnderlineText = true
                            }
                        })
                // Same range rule, applied to the quoted app-terms title.
                spannableString.setSpan(termsOfAppSpan, text.indexOf(termsOfAppText), text.indexOf(termsOfAppText) + termsOfAppText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mBinding.tvContent.text = spannableString
            // LinkMovementMethod is what sends taps on the spans to their onClick, and the
            // transparent highlight color keeps a pressed link from showing a colored block.
            mBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            mBinding.tvContent.highlightColor = ContextCompat.getColor(it, color.color_transparent00)
        }

    }


    // The window wraps its content and is centred, and the method returns null when no window
    // exists.
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        val win = dialog.window
        if (win != null) {
            val params = win.attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return params
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the text and movement method removes the spans, and the listener objects they
        // hold, from the view; a re-created copy closed in onCreate never made one.
        mBinding?.tvContent?.text = ""
        mBinding?.tvContent?.movementMethod = null
    }
}
