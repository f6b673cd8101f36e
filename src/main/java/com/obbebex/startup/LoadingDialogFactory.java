/*
 * Gives the account library a new AccountSubmitDialog as its loading indicator each time
 * createLoading is called.
 */
package com.obbebex.startup;

import android.app.Activity;

import com.obbebex.dialog.AccountSubmitDialog;
import com.ralsadex.libaccount.config.ILoading;
import com.ralsadex.libaccount.config.LoadingFactory;

public class LoadingDialogFactory implements LoadingFactory {

    @Override
    public ILoading createLoading(Activity activity) {
        return new AccountSubmitDialog();
    }
}
