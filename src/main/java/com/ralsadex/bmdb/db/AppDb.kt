/*
 * Room database over device, app info and device search history tables, built once per process
 * through DatabaseFactory; callers reach each table's DAO through getInstance().
 */
package com.ralsadex.bmdb.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.appinfo.dao.AppInfoDao
import app.appinfo.dao.DeviceDao
import app.appinfo.dao.SearchHistoryDao
import app.database.DatabaseFactory
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmdb.table.DeviceSearchHistory

/**
 * With exportSchema false, Room writes no schema JSON file for version 9.
 */
@Database(
    entities = [
        Device::class,
        AppInfo::class,
        DeviceSearchHistory::class
    ], version = 9, exportSchema = false
)
abstract class AppDb : RoomDatabase() {

    companion object {
        const val DB_NAME = "tcl_ioc.db"
        /**
         * Synchronized lazy builds the database under a lock on the first getInstance call; every
         * later call, from any thread, gets that same object.
         */
        private val db: AppDb by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DatabaseFactory.createDatabase(
                AppDb::class.java, DB_NAME,
                listOf()
            ) as AppDb
        }

        /**
         * JvmStatic lets Java callers write AppDb.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance(): AppDb {
            return db
        }
    }

    abstract fun DeviceDao(): DeviceDao

    abstract fun AppInfoDao(): AppInfoDao

    abstract fun DeviceSearchHistoryDao(): SearchHistoryDao
}
