/*
 * Only keeps a reference to the AccountBuilder that creates it.
 */
package com.ralsadex.libaccount.openapi;

public class UiRouterApi implements ApiService {

    private AccountBuilder accountBuilder;

    public UiRouterApi(AccountBuilder accountBuilder) {
        this.accountBuilder = accountBuilder;
    }

}
