/*
 * Holds the texts, images, colours, button actions and dismissal flags that a common dialog reads
 * through ICommonDialogData, ICommonExampleDialogData and ICommonRemoteTxtAndImg. Each setter
 * returns this, so a caller can fill it in one chained expression before handing it to the dialog.
 * The integer overloads of setTitle, setContent and the button text setters resolve a string
 * resource through ResourceUtil at set time. From then on the stored text is a plain String. As a
 * DialogClickListener it forwards each of the two button clicks to the DialogButtonClickListener
 * set for that button.
 */
package com.syroza.mibemex.bean;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ralsadex.raltavel.utils.ResourceUtil;
import com.syroza.mibemex.core.DialogButtonClickListener;
import com.syroza.mibemex.core.DialogClickListener;
import com.syroza.mibemex.core.ICommonDialogData;
import com.syroza.mibemex.core.ICommonExampleDialogData;
import com.syroza.mibemex.core.ICommonRemoteTxtAndImg;

public class CommonDialogDataDefault implements ICommonDialogData, ICommonExampleDialogData, ICommonRemoteTxtAndImg, DialogClickListener {


    private String title;
    private CharSequence content;
    private CharSequence descContent;//内容描述
    private int descContentRes;//内容描述

    private String exampleImageUrl;//示例图URl
    private int exampleImageRes;//与placeholderImageRes等效
    private int exampleTextRes;//示例内容RES


    private String btnText1;
    private String btnText2;

    private boolean autoDismiss = true;//自动取消


    private int btnColor1 = 0;//按钮颜色
    private int btnColor2 = 0;//按钮颜色
    /**
     * Optional: with a null listener, a click on the matching button does nothing in onBtn1Click
     * or onBtn2Click.
     */
    private DialogButtonClickListener btnClickListener1;
    private DialogButtonClickListener btnClickListener2;
    private boolean cancelOutside = true;//默认点击外部取消
   private boolean forceContentCenter = false;//默认false

    private int getColor(@ColorRes int resId) {
        return ResourceUtil.INSTANCE.getColor(resId);
    }

    /**
     * Resolves the resource at call time, so text set by resource id stays fixed to the resources
     * active when the setter ran.
     */
    private String getString(@StringRes int resId) {
        return ResourceUtil.INSTANCE.getString(resId);
    }

    @Override
    public CharSequence getContent() {
        return content;
    }

    /**
     * Content is kept as a CharSequence, so styled text survives; the int overload below stores a
     * plain String instead.
     */
    public CommonDialogDataDefault setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public CommonDialogDataDefault setDescContent(CharSequence descContent) {
        this.descContent = descContent;
        return this;
    }

    /**
     * 内容居中
     */
    public CommonDialogDataDefault setForceContentCenter(boolean forceContentCenter) {
        this.forceContentCenter = forceContentCenter;
        return this;
    }

    @Nullable
    @Override
    public CharSequence getDescContent() {
        return descContent;
    }

    @Override
    public int getDescContentRes() {
        return descContentRes;
    }

    /**
     * Stored alongside descContent rather than replacing it; the two fields are independent.
     */
    public CommonDialogDataDefault setDescContentRes(int resId) {
        this.descContentRes = resId;
        return this;
    }

    @Override
    public int getBtnColor1() {
        return btnColor1;
    }

    public CommonDialogDataDefault setBtnColor1(int btnColor1) {
        this.btnColor1 = btnColor1;
        return this;
    }

    @Override
    public int getBtnColor2() {
        return btnColor2;
    }

    public CommonDialogDataDefault setBtnColor2(int btnColor2) {
        this.btnColor2 = btnColor2;
        return this;
    }


    @Override
    public int getExampleTextRes() {
        return exampleTextRes;
    }

    public CommonDialogDataDefault setExampleTextRes(int exampleTextRes) {
        this.exampleTextRes = exampleTextRes;
        return this;
    }

    @Nullable
    @Override
    public String getExampleImageUrl() {
        return exampleImageUrl;
    }

    public CommonDialogDataDefault setExampleImageUrl(String exampleImageUrl) {
        this.exampleImageUrl = exampleImageUrl;
        return this;
    }


    /**
     * Writes the same field as setPlaceholderImageRes, so the later call wins. For example,
     * setExampleImageRes(a) followed by setPlaceholderImageRes(b) makes both getters return b.
     */
    public CommonDialogDataDefault setExampleImageRes(int exampleImageRes) {
        this.exampleImageRes = exampleImageRes;
        return this;
    }

    @Override
    public int getExampleImageRes() {
        return exampleImageRes;
    }


    public CommonDialogDataDefault setPlaceholderImageRes(int imageRes) {
        this.exampleImageRes = imageRes;
        return this;
    }

    /**
     * Reads the same field as getExampleImageRes, so the two getters always return the same value.
     */
    @Override
    public int getPlaceholderImageRes() {
        return exampleImageRes;
    }


    public CommonDialogDataDefault setBtnClickListener1(DialogButtonClickListener btnClickListener1) {
        this.btnClickListener1 = btnClickListener1;
        return this;
    }

    public CommonDialogDataDefault setBtnClickListener2(DialogButtonClickListener btnClickListener2) {
        this.btnClickListener2 = btnClickListener2;
        return this;
    }

    public CommonDialogDataDefault setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    @Override
    public String getBtnText1() {
        return btnText1;
    }

    public CommonDialogDataDefault setBtnText1(String btnText1) {
        this.btnText1 = btnText1;
        return this;
    }

    /**
     * Overload resolution picks this method for an int argument, so a resource id is looked up,
     * while a String argument is stored as given.
     */
    public CommonDialogDataDefault setBtnText1(int btnText1) {
        this.btnText1 = getString(btnText1);
        return this;
    }


    @Override
    public String getBtnText2() {
        return btnText2;
    }

    public CommonDialogDataDefault setBtnText2(String btnText2) {
        this.btnText2 = btnText2;
        return this;
    }

    public CommonDialogDataDefault setBtnText2(int btnText2) {
        this.btnText2 = getString(btnText2);
        return this;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isForceContentCenter() {
        return forceContentCenter;
    }

    public CommonDialogDataDefault setTitle(int title) {
        // Resolved once here, so the title does not follow later resource or locale changes.
        this.title = getString(title);
        return this;
    }

    public CommonDialogDataDefault setTitle(String title) {
        this.title = title;
        return this;
    }


    public CommonDialogDataDefault setContent(int contentRes) {
        this.content = getString(contentRes);
        return this;
    }

    /**
     * True unless setAutoDismiss(false) was called.
     */
    @Override
    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    @Override
    public boolean cancelOutside() {
        return cancelOutside;
    }

    public CommonDialogDataDefault setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    @Override
    public void onBtn1Click(View view, String text) {
        // Null-checked, so a button without a listener ignores clicks; the view and text are
        // passed on unchanged.
        if (btnClickListener1 != null) {
            btnClickListener1.onBtnClick(view, text);
        }
    }

    @Override
    public void onBtn2Click(View view, String text) {
        if (btnClickListener2 != null) {
            btnClickListener2.onBtnClick(view, text);
        }
    }
}
