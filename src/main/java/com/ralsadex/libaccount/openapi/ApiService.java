package com.ralsadex.libaccount.openapi;

/**
 * 所有请求的基类
 */
public interface ApiService {

}
