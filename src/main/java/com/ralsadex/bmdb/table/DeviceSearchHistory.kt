/*
 * A Room entity for a device search history entry; the search text is the primary key, so each
 * distinct text is one row.
 */
package com.ralsadex.bmdb.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralsadex.raltavel.bean.Bean

@Entity(tableName = "device_search_history")
@Keep
data class DeviceSearchHistory(
    @PrimaryKey
    @ColumnInfo(name = "history_content") val historyContent: String
):Bean()
