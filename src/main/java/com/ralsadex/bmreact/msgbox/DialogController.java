/*
 * Keeps one shared DialogController, created through a holder class the first time getInstance is
 * called; hide and setOnShowListener currently take no action.
 */
package com.ralsadex.bmreact.msgbox;

public class DialogController {
    public abstract static class InstanceHolder {
        private static final DialogController INSTANCE = new DialogController();
    }

    public static DialogController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void hide(){

    }

    public interface OnShowListener {
    }

    public void setOnShowListener(OnShowListener onShowListener) {

    }
}
