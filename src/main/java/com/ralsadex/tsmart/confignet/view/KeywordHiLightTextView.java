/*
 * Colours parts of the text as it is set: setText wraps the text in a SpannableString, adds one
 * ForegroundColorSpan per given position, or per case-insensitive match of the keyword when no
 * positions are given, and passes the result on as spannable. The setters only store values and
 * take effect on the next setText call, so set the positions or keyword before the text.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A search result's name with the characters that matched the keyword in the keyword colour: the
 * positions given (setHighLightPoints), or else every occurrence of the keyword, ignoring case.
 */
public class KeywordHiLightTextView extends AppCompatTextView {
    private List<Integer> highLightPoints;
    private String keyword = "";
    private int keywordTextColor = Color.RED;

    public KeywordHiLightTextView(Context context) {
        super(context);
    }

    public KeywordHiLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighLightPoints(List<Integer> points) {
        highLightPoints = points;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    public void setKeywordTextColor(int color) {
        keywordTextColor = color;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0 || (highLightPoints == null && TextUtils.isEmpty(keyword))) {
            super.setText(text, type);
            return;
        }
        SpannableString span = new SpannableString(text);
        // A position list that is non-null but empty falls through to the keyword search below.
        if (highLightPoints != null && !highLightPoints.isEmpty()) {
            for (Integer p : highLightPoints) {
                // Null positions and positions outside the text are skipped; each valid one
                // colours a single character.
                if (p != null && p >= 0 && p < text.length()) {
                    span.setSpan(new ForegroundColorSpan(keywordTextColor), p, p + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            String lower = text.toString().toLowerCase();
            String key = keyword.toLowerCase();
            // Searches lower-cased copies, so case is ignored. For "Home Router" with keyword
            // "ro", the match is at 5 and gets the span 5 to 7; the next search starts at 7 and
            // finds none, so matches never overlap.
            int from = key.isEmpty() ? -1 : lower.indexOf(key);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(keywordTextColor), from, from + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = lower.indexOf(key, from + key.length());
            }
        }
        super.setText(span, BufferType.SPANNABLE);
    }
}
