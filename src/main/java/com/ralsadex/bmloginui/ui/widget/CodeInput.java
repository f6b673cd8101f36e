package com.ralsadex.bmloginui.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of a verification code of a set number of characters (setCodes). Each change is reported
 * to the listener, and once the last character is typed the whole code is handed to it.
 */
public class CodeInput extends AppCompatEditText {
    private int codes = 6;
    private CodeReadyListener codeReadyListener;

    public interface CodeReadyListener {
        void onCodeReady(Character[] characters);

        void onChange();
    }

    public CodeInput(Context context) {
        this(context, null);
    }

    public CodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCodes(codes);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (codeReadyListener == null) {
                    return;
                }
                codeReadyListener.onChange();
                if (s.length() == codes) {
                    codeReadyListener.onCodeReady(getCode());
                }
            }
        });
    }

    /** The number of characters of a code; longer input is cut. */
    public void setCodes(int codes) {
        this.codes = codes;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codes)});
    }

    public void setCodeReadyListener(CodeReadyListener listener) {
        this.codeReadyListener = listener;
    }

    /** The characters typed so far. */
    public Character[] getCode() {
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Character[] code = new Character[length];
        for (int i = 0; i < length; i++) {
            code[i] = text.charAt(i);
        }
        return code;
    }

    public void clearCode() {
        setText("");
    }
}
