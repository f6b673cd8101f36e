/*
 * Keeps the shared CoreApi it receives and declares no other members.
 */
package com.ralsadex.libaccount.openapi;

public class WeChatApi implements ApiService {

    private final CoreApi coreApi;

    public WeChatApi(CoreApi coreApi) {
        this.coreApi = coreApi;
    }

}
