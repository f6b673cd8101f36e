/*
 * Holds a fixed, hard-coded device-group tree as a JSON string and turns it into a DeviceGroupBean
 * with Gson on request. The string is built once, when the object is first accessed. getGroupData
 * parses it again on every call, so each caller gets its own object tree and nothing parsed is
 * shared between calls. No network or file input is involved, so the result is the same every
 * time.
 */
package com.ralsadex.bmdevice.utils

import com.dranelix.bean.DeviceGroupBean
import com.google.gson.Gson

/**
 * As a Kotlin object this is a singleton, so json and getGroupData are reached as JsonUtils.json
 * and JsonUtils.getGroupData() without creating an instance.
 */
object JsonUtils {

    /**
     * The JSON is a root object with one key, groups, which holds four top-level nodes. Every node
     * has groupId, groupName, parentId, levelType and a children array, nesting to at most three
     * levels. The first, third and fourth nodes each have two children, and the second of those
     * children has one grandchild; the second node has a single child. Ids repeat (12345 appears
     * at every level) and parentId is 1 everywhere, so the hierarchy is carried only by the
     * children arrays. trimIndent drops the blank first and last lines; since the closing brace
     * starts at column zero, no indentation is stripped.
     */
    val json: String = ("\n" +
            "    {\n" +
            "    \"groups\": [\n" +
            "        {\n" +
            "            \"groupId\": 12345,\n" +
            "            \"groupName\": \"1 一级分组\",\n" +
            "            \"parentId\": 1,\n" +
            "            \"levelType\": 1,\n" +
            "            \"children\": [\n" +
            "                {\n" +
            "                    \"groupId\": 12345,\n" +
            "                    \"groupName\": \"1-1 二级分组\",\n" +
            "                    \"parentId\": 1,\n" +
            "                    \"levelType\": 1,\n" +
            "                    \"children\": [\n" +
            "                        \n" +
            "                    ]\n" +
            "                },\n" +
            "                {\n" +
            "                    \"groupId\": 12346,\n" +
            "                    \"groupName\": \"1-2 二级分组\",\n" +
            "                    \"parentId\": 1,\n" +
            "                    \"levelType\": 1,\n" +
            "                    \"children\": [\n" +
            "                        {\n" +
            "                          \n" +
            "                                \"groupId\": 12345,\n" +
            "                                \"groupName\": \"1-1-1 三级分组\",\n" +
            "                                \"parentId\": 1,\n" +
            "                                \"levelType\": 1,\n" +
            "                                \"children\": [\n" +
            "                                    \n" +
            "                                ]\n" +
            "                            \n" +
            "                        }\n" +
            "                    ]\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"groupId\": 12345,\n" +
            "            \"groupName\": \"1 一级分组\",\n" +
            "            \"parentId\": 1,\n" +
            "            \"levelType\": 1,\n" +
            "            \"children\": [\n" +
            "                {\n" +
            "                    \"groupId\": 12345,\n" +
            "                    \"groupName\": \"1-1 二级分组\",\n" +
            "                    \"parentId\": 1,\n" +
            "                    \"levelType\": 1,\n" +
            "                    \"children\": [\n" +
            "                        \n" +
            "                    ]\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"groupId\": 12345,\n" +
            "            \"groupName\": \"1 一级分组\",\n" +
            "            \"parentId\": 1,\n" +
            "            \"levelType\": 1,\n" +
            "            \"children\": [\n" +
            "                {\n" +
            "                    \"groupId\": 12345,\n" +
            "                    \"groupName\": \"1-1 二级分组\",\n" +
            "                    \"parentId\": 1,\n" +
            "                    \"levelType\": 1,\n" +
            "                    \"children\": [\n" +
            "                        \n" +
            "                    ]\n" +
            "                },\n" +
            "                {\n" +
            "                    \"groupId\": 12346,\n" +
            "                    \"groupName\": \"1-2 二级分组\",\n" +
            "                    \"parentId\": 1,\n" +
            "                    \"levelType\": 1,\n" +
            "                    \"children\": [\n" +
            "                        {\n" +
            "                            \n" +
            "                                \"groupId\": 12345,\n" +
            "                                \"groupName\": \"1-1-1 三级分组\",\n" +
            "                                \"parentId\": 1,\n" +
            "                                \"levelType\": 1,\n" +
            "                                \"children\": [\n" +
            "                                    \n" +
            "                                ]\n" +
            "                            \n" +
            "                        }\n" +
            "                    ]\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"groupId\": 12345,\n" +
            "            \"groupName\": \"1 一级分组\",\n" +
            "            \"parentId\": 1,\n" +
            "            \"levelType\": 1,\n" +
            "            \"children\": [\n" +
            "                {\n" +
            "                    \"groupId\": 12345,\n" +
            "                    \"groupName\": \"1-1 二级分组\",\n" +
            "                    \"parentId\": 1,\n" +
            "                    \"levelType\": 1,\n" +
            "                    \"children\": [\n" +
            "                        \n" +
            "                    ]\n" +
            "                },\n" +
            "                {\n" +
            "                    \"groupId\": 12346,\n" +
            "                    \"groupName\": \"1-2 二级分组\",\n" +
            "                    \"parentId\": 1,\n" +
            "                    \"levelType\": 1,\n" +
            "                    \"children\": [\n" +
            "                        {\n" +
            "                           \n" +
            "                                \"groupId\": 12345,\n" +
            "                                \"groupName\": \"1-1-1 三级分组\",\n" +
            "                                \"parentId\": 1,\n" +
            "                                \"levelType\": 1,\n" +
            "                                \"children\": [\n" +
            "                                    \n" +
            "                                ]\n" +
            "                            \n" +
            "                        }\n" +
            "                    ]\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    ]\n" +
            "}\n" +
            "              \n" +
            "    ").trimIndent()

    /**
     * Each call creates a new Gson instance and parses the whole string again, returning a fresh
     * DeviceGroupBean that callers may modify without affecting later calls.
     */
    fun getGroupData(): DeviceGroupBean {
        // Gson fills DeviceGroupBean by matching the JSON keys (groups, groupId, children and so
        // on) against its field names or serialization annotations, recursing into each children
        // array. Keys with no matching field are skipped. Because the input is constant, the
        // outcome is identical on every call.
        return Gson().fromJson(json, DeviceGroupBean::class.java)
    }


}
