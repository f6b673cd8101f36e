/*
 * A Gson-backed SerializationService registered with ARouter at /config/json_service, so ARouter
 * can turn objects into JSON and back. mGson is created only in init, so every conversion method
 * depends on init having run first, and one Gson instance then serves all calls.
 */
package com.ralsadex.tsmart.confignet.util;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/config/json_service")
public class JsonConvertService implements SerializationService {

    private Gson mGson;

    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return mGson.fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return mGson.fromJson(input, clazz);
    }
}
