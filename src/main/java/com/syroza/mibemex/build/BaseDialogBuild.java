/*
 * Base of a fluent dialog builder: setters store a value or forward it to dialog and return this
 * cast to B so calls chain. A subclass must assign dialog in its constructor, because setPriority
 * and show call it directly.
 */
package com.syroza.mibemex.build;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.syroza.mibemex.base.BaseDialogFragment;

public abstract class BaseDialogBuild<D extends BaseDialogFragment<?>, B extends BaseDialogBuild<?, ?>> {

    protected D dialog;

    protected Context context;
    protected String name;
    protected int canceledOnTouchOutside = -1; //如果有进行设置，就写入flag

    public B setCanceledOnTouchOutside(boolean canceledOnOutside) {
        // Stored inverted, true as 0 and false as 1, and show decodes it with == 0.
        canceledOnTouchOutside = !canceledOnOutside ? 1 : 0;
        return (B) this;
    }

    public B setContext(Context context) {
        this.context = context;
        return (B) this;
    }

    public B setName(String name) {
        this.name = name;
        return (B) this;
    }

    public B setPriority(int priority) {
        dialog.setPriority(priority);
        return (B) this;
    }

    public D show() {
        if (canceledOnTouchOutside != -1) {
            dialog.canceledOnTouchOutside(canceledOnTouchOutside == 0);
        }
        // Throws ClassCastException unless context is a FragmentActivity; name becomes the
        // fragment tag.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), name);
        return dialog;
    }

    public B withoutDialogQueue() {
        setPriority(-1);
        return (B) this;
    }
}
