/*
 * Wraps one MMKV store per mmapId, kept under a protected or unprotected subfolder of the holder
 * directory, and turns plain stores into encrypted ones the first time they are opened. The
 * constructor reads a per-mmapId version from a shared base store. At 1 it opens the store with
 * the value of KeysUtil.d() as its crypt key, and at 0 it opens it plainly, calls reKey with that
 * value and records 1. Any other version leaves store null; every setter then does nothing and
 * every getter returns its default or null.
 */
package com.ralsadex.libmmkv

import android.os.Parcelable
import com.libkeys.KeysUtil
import com.tencent.mmkv.MMKV

class Mmkv(mmapId: String, isProtected: Boolean) {

    companion object {
        const val INIT_VERSION = "INIT_VERSION"
        const val CRYPT_KEY_VERSION = "crypt_key_version_"
        const val MMKV_VERSIONCODE = 1
        const val MMAPID_KEY_VERSION = 1

        /**
         * Runs once, before any Mmkv is built, so MMKV is initialized at the holder path before
         * baseStore or store is opened.
         */
        init {
            MMKV.initialize(MmkvDirectoryHolder.holder.path)
        }
    }

    /**
     * Shared by every instance; here it holds only the crypt_key_version_ entries, one per mmapId.
     */
    private val baseStore by lazy {
        return@lazy MMKV.mmkvWithID("/base_mmkv")
    }

    /**
     * 该MMKV存储路径
     */
    private val storePath by lazy {
        MmkvDirectoryHolder.holder.path + if (isProtected) "/protected" else "/unprotected"
    }

    /**
     * Stays null if the recorded version is neither 0 nor 1; every accessor below checks it.
     */
    private var store: MMKV? = null

    /**
     * 检查mmapID对应的加密版本号：
     * 为1时直接以加密方式打开；
     * 为0时先打开，再用密钥重新加密，成功打开后把版本号更新为1
     */
    init {
        //读取mmapID对应的版本号
        val baseStore = this.baseStore
        val versionKey = CRYPT_KEY_VERSION + mmapId
        val versionCode = baseStore.decodeInt(versionKey, 0)
        if (versionCode == MMAPID_KEY_VERSION) {
            store = MMKV.mmkvWithID(mmapId, MMAPID_KEY_VERSION, KeysUtil.d(), storePath)
        } else if (versionCode == 0) {
            store = MMKV.mmkvWithID(mmapId, storePath)
            if (store != null) {
                store?.reKey(KeysUtil.d())
                // Written only when the plain store opened, so an mmapId whose store failed to
                // open keeps version 0 and is tried again the next time an instance is built.
                baseStore.encode(versionKey, MMAPID_KEY_VERSION)
            }
        }
    }

    //region mmkv

    /**
     * 获取所有数据的key列表
     */
    fun getAllkeys(): Array<String>? {
        return store?.allKeys()
    }

    /**
     * 删除所有数据
     */
    fun clearAll() {
        store?.clearAll()
    }

    /**
     * 删除key对应的数据
     */
    fun remove(key: String?) {
        store?.remove(key)
    }

    /**
     * 普通类型set方法
     *
     * @param key
     * @param value
     */
    fun  setBool(key: String?, `val`: Boolean) {
        store?.encode(key, `val`)
    }

    fun  setInt(key: String?, `val`: Int) {
        store?.encode(key, `val`)
    }
    fun  setLong(key: String?, `val`: Long) {
        store?.encode(key, `val`)
    }

    fun  setFloat(key: String?, `val`: Float) {
        store?.encode(key, `val`)
    }

    fun  setDouble(key: String?, `val`: Double) {
        store?.encode(key, `val`)
    }

    fun  setString(key: String?, `val`: String?) {
        store?.encode(key, `val`)
    }

    fun  setBytes(key: String?, value: ByteArray?) {
        store?.encode(key, value)
    }


    /**
     * 基本类型get方法
     * @param key
     * @return
     */
    fun  getBool(key: String?): Boolean {
        // Getters without a default return MMKV's own defaults, or false, 0 or null when store is
        // null.
        return if (store != null) store!!.decodeBool(key) else false
    }

    fun  getInt(key: String?): Int {
        return if (store != null) store!!.decodeInt(key) else 0
    }

    fun  getDouble(key: String?): Double {
        return if (store != null) store!!.decodeDouble(key) else 0.0
    }

    fun  getString(key: String?): String? {
        return if (store != null) store!!.decodeString(key) else null
    }

    /**
     * Returns def both for a missing key and when store is null.
     */
    fun  getStringWithDef(key: String?, def: String): String {
        val string = getString(key)
        return string ?: def
    }

    fun  getLong(key: String?): Long {
        return if (store != null) store!!.decodeLong(key) else 0
    }

    fun  getFloat(key: String?): Float {
        return if (store != null) store!!.decodeFloat(key) else 0.0f
    }

    fun  getBytes(key: String?): ByteArray? {
        return if (store != null) store!!.decodeBytes(key) else null
    }

    fun <T : Parcelable> getParcelable(key: String?, claz: Class<T>?): T? {
        return if (store != null) store!!.decodeParcelable(key, claz) else null
    }

    fun  setParcelable(key: String?, value: Parcelable?) {
        if (store == null) return
        store?.encode(key, value)
    }

    /**
     * 默认值get方法
     * @param key
     * @param defValue
     * @return
     */
    fun  getBool(key: String?, defaultValue: Boolean): Boolean {
        return if (store != null) store!!.decodeBool(key, defaultValue) else defaultValue
    }

    fun  getInt(key: String?, def: Int): Int {
        return if (store != null) store!!.decodeInt(key, def) else def
    }

    fun  getLong(key: String?, def: Long): Long {
        return if (store != null) store!!.decodeLong(key, def) else def
    }

    fun  getString(key: String?, def: String): String {
        // def is passed to MMKV and applied again if the result or store is null, so this never
        // returns null.
        val str = if (store != null) store!!.decodeString(key, def) else null
        return str ?: def
    }

    /**
     * 字符串集合set方法
     * @param key
     * @param value
     */
    fun  setStringSet(key: String?, value: Set<String>?) {
        store?.encode(key, value)
    }

    /**
     * 字符串集合get方法
     * @param key
     * @return
     */
    fun  getStringSet(key: String?): Set<String>? {
        return if (store != null) store!!.decodeStringSet(key) else null
    }


    //endregion
}
