package com.ralsadex.tsmart.confignet.bean;

/**
 * An account in the share list, with whether it is ticked.
 */
public class ShareUserDp {
    private final ShareAccountInfo account;
    private boolean checked;

    public ShareUserDp(ShareAccountInfo account) {
        this.account = account;
    }

    public ShareAccountInfo getAccount() {
        return account;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
