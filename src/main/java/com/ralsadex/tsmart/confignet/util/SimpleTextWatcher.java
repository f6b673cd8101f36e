package com.ralsadex.tsmart.confignet.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only needs the edited text: override the methods wanted.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
