/*
 * Reads display fields from a nullable DeviceMultiOtaInfo, turning a missing version or release
 * note into an empty string, and checks text against a fixed length limit.
 */
package app.ota

import android.text.TextUtils
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo

/**
 * OTA 信息读取和工具函数
 */
object OtaInfoReader {
    /**
     * 获取版本号（取第一个分区的版本）
     */
    fun getVersion2(info: DeviceMultiOtaInfo?): String {
        return info?.newVersion?.partitions?.let {
            // Only the first partition's version is used; an empty list returns "" instead of
            // failing on index 0.
            if (it.isNotEmpty()) it[0].version else ""
        } ?: ""
    }

    /**
     * 获取分区列表
     */
    fun getPartitions(info: DeviceMultiOtaInfo?): List<DeviceMultiOtaInfo.Partition>? {
        return info?.newVersion?.partitions
    }

    /**
     * 获取发布说明
     */
    fun getReleaseNote(info: DeviceMultiOtaInfo?): String {
        return info?.newVersion?.releaseNote ?: ""
    }

    /**
     * 判断内容是否超长（超过 28 个字符）
     */
    fun isOverLength(content: String): Boolean {
        if (TextUtils.isEmpty(content)) return false
        // The limit is strict: 28 characters gives false and 29 gives true.
        return content.length > 28
    }
}
