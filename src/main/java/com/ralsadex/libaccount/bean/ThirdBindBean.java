package com.ralsadex.libaccount.bean;

import java.util.List;

/**
 * The third-party accounts bound to the account.
 */
public class ThirdBindBean {
    public List<ThirdInfo> data;
}
