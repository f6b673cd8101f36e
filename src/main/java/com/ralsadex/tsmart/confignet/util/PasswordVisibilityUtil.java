/*
 * Switches an EditText between visible and masked password input and swaps the eye icon to match.
 */
package com.ralsadex.tsmart.confignet.util;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralsadex.zensano.R;

public abstract class PasswordVisibilityUtil {
    public static void togglePasswordVisible(EditText view, boolean bVisiable, ImageView mIvVisible) {
        // The cursor is saved before the input type changes and restored afterwards. With empty or
        // whitespace-only text it is set back to 0.
        int cursor = 0;
        String pwd = view.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd)) {
            cursor = view.getSelectionEnd();
        }
        if (bVisiable) {
            mIvVisible.setImageResource(R.drawable.ic_eye_open);
            view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mIvVisible.setImageResource(R.drawable.ic_eye_close);
            view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        view.setSelection(cursor);
    }
}
