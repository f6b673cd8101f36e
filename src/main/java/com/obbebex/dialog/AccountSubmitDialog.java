/*
 * Dialog fragment that serves as the account library's loading indicator, handed out by
 * LoadingDialogFactory through the loading interface's show, message and dim calls.
 */
package com.obbebex.dialog;

import com.ralsadex.libaccount.config.ILoading;
import com.syroza.mibemex.base.SuperDialogFragment;

public class AccountSubmitDialog extends SuperDialogFragment implements ILoading {

    @Override
    public void show() {
    }

    @Override
    public void setMessage(String msg) {

    }

    @Override
    public void setDim(float amount) {

    }

    @Override
    public void restoreDim() {

    }
}
