/*
 * Supplies resource ids for an example text, an example image and a description, annotated as
 * string or drawable resources.
 */
package com.syroza.mibemex.core;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface ICommonExampleDialogData {
    @StringRes
    public int getExampleTextRes();

    @DrawableRes
    public int getExampleImageRes();

    @StringRes
    public int getDescContentRes();
}
