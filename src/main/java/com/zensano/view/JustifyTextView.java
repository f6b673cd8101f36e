/*
 * Draws a TextView's plain String text itself so that lines fill the view's width. onDraw walks
 * the layout's lines. A text of one line is centered, and each middle line is spread by equal gaps
 * between characters. A middle line ending in a newline, like the last line, is drawn from the
 * left padding. Text that is not a String, such as styled text, falls back to normal TextView
 * drawing. setTextColor also sets the paint color because the custom drawing paints with getPaint
 * directly.
 */
package com.zensano.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐文本视图
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawCenterText(Canvas canvas, String centerText, float baseline, float lineWidth) {
        if (centerText.length() < 1) {
            return;
        }
        // Centers on the full measured width with padding ignored, so unequal left and right
        // padding does not shift the text.
        float offsetX = (this.getMeasuredWidth() - lineWidth) / 2;
        canvas.drawText(centerText, offsetX, baseline, this.getPaint());
    }

    private void drawScaledText(Canvas canvas, String lineText, float baseline, float lineWidth) {
        if (lineText.length() < 1) {
            return;
        }
        float x = this.getPaddingLeft();
        float d =
            (this.getMeasuredWidth() - lineWidth - this.getPaddingLeft() - this.getPaddingRight()) / (lineText.length() - 1);

        for (int i = 0; i < lineText.length(); i++) {
            String cs = String.valueOf(lineText.charAt(i));
            // Each character advances by its own measured width plus the shared gap d, so wide and
            // narrow glyphs keep their natural widths.
            float cw = Layout.getDesiredWidth(cs, this.getPaint());
            canvas.drawText(cs, x, baseline, this.getPaint());
            x += cw + d;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = this.getText();
        if (!(text instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String s = (String) text;
        Layout layout = this.getLayout();

        for (int i = 0; i < layout.getLineCount(); i++) {

            // Layout baselines are measured from the top of the text area, so the top padding is
            // added to get canvas coordinates.
            int lineBaseline = layout.getLineBaseline(i) + getPaddingTop();

            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            if (layout.getLineCount() == 1) {
                // draw center text
                String line = s.substring(lineStart, lineEnd);
                float lineWidth = Layout.getDesiredWidth(line, this.getPaint());
                drawCenterText(canvas, line, lineBaseline, lineWidth);
            } else if (i == layout.getLineCount() - 1) {
                // draw left text
                String line = s.substring(lineStart);
                canvas.drawText(line, this.getPaddingLeft(), lineBaseline, this.getPaint());
                return;
            } else {
                // draw scaled text
                String line = s.substring(lineStart, lineEnd);
                if (line.endsWith("\n")) {
                    // A paragraph-ending line stays left-aligned, without its line break.
                    canvas.drawText(line.substring(0, line.length() - 1), this.getPaddingLeft(), lineBaseline,
                        this.getPaint());
                } else {
                    float lineWidth = Layout.getDesiredWidth(line, this.getPaint());
                    drawScaledText(canvas, line, lineBaseline, lineWidth);
                }
            }
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        getPaint().setColor(color);
    }
}
