/*
 * Concrete builder for CommonDialog. The constructor creates the dialog so the base class methods
 * have a target, and the setters pass their arguments on to that dialog and return the builder.
 * setDataTogether lets one object that implements several of the data and listener interfaces
 * configure every matching part in one call.
 */
package com.syroza.mibemex.build;

import com.syroza.mibemex.base.SuperDialogFragment;
import com.syroza.mibemex.core.DialogClickListener;
import com.syroza.mibemex.core.ICommonDialogData;
import com.syroza.mibemex.core.ICommonExampleDialogData;
import com.syroza.mibemex.core.ICommonRemoteTxtAndImg;
import com.syroza.mibemex.dialog.CommonDialog;

public class CommonDialogBuild extends BaseDialogBuild<CommonDialog, CommonDialogBuild> {
    public CommonDialogBuild() {
        this.dialog = new CommonDialog();
    }

    /**
     * Private, so full dialog data can only be set through setDataTogether.
     */
    private CommonDialogBuild setData(ICommonDialogData dialogData) {
        dialog.setData(dialogData);
        return this;
    }

    public CommonDialogBuild setBtnType(int btnType) {
        dialog.setBtnType(btnType);
        return this;
    }

    public CommonDialogBuild setContentType(int contentType) {
        dialog.setContentType(contentType);
        return this;
    }

    /**
     * Each instanceof test is independent, so an object implementing both ICommonDialogData and
     * DialogClickListener is applied as data and as click listener. A null argument, or an object
     * matching none of the types, changes nothing, because instanceof is false for null.
     */
    public CommonDialogBuild setDataTogether(Object dialogData) {
        if (dialogData instanceof ICommonDialogData) {
            setData((ICommonDialogData) dialogData);
        }

        if (dialogData instanceof ICommonExampleDialogData) {
            setExampleData((ICommonExampleDialogData) dialogData);
        }

        if (dialogData instanceof ICommonRemoteTxtAndImg) {
            setRemoteTxtAndImgData((ICommonRemoteTxtAndImg) dialogData);
        }

        if (dialogData instanceof DialogClickListener) {
            setDialogClickListener((DialogClickListener) dialogData);
        }

        return this;
    }

    public CommonDialogBuild setDialogClickListener(DialogClickListener dialogClickListener) {
        dialog.setDialogClickListener(dialogClickListener);
        return this;
    }

    public CommonDialogBuild setExampleData(ICommonExampleDialogData commonExampleDialogData) {
        dialog.setExampleData(commonExampleDialogData);
        return this;
    }

    public CommonDialogBuild setOnDismissListener(SuperDialogFragment.OnDismissListener onDismissListener) {
        dialog.setDismissListener(onDismissListener);
        return this;
    }

    public CommonDialogBuild setRemoteTxtAndImgData(ICommonRemoteTxtAndImg commonRemoteTxtAndImg) {
        dialog.setRemoteTxtAndImgData(commonRemoteTxtAndImg);
        return this;
    }
}
