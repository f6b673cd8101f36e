/*
 * Builds a clickable text span that opens the agreement route with agreement_type 2 when tapped.
 * Its text is drawn in a fixed color and underlined only if isUnderline is set.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import route.nav.RouteNavigator

class PrivacyAgreementSpan(
    private val isUnderline: Boolean
) : ClickableSpan() {

    override fun onClick(view: View) {
        RouteNavigator.Companion.build("/agreement/agreement")
            .withInt("agreement_type", 2)
            .navigation();
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#ff4040")
        ds.isUnderlineText = isUnderline
    }
}
