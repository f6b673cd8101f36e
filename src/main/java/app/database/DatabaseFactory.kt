/*
 * Builds a Room database for a given class and file name from the stored application context,
 * opened through SQLCipher's open helper with a fixed passphrase, and registers the supplied
 * migrations.
 */
package app.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.ralsadex.bmdb.startup.DatabaseInitializer
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

object DatabaseFactory {

    fun <T : RoomDatabase> createDatabase(
        clazz: Class<T>,
        dbname: String,
        migrations: List<Migration>
    ): RoomDatabase {
        // Where no registered migration covers a version step, Room drops and recreates the
        // tables.
        return Room
            .databaseBuilder(
                DatabaseInitializer.mContext,
                clazz,
                dbname
            )
            .fallbackToDestructiveMigration()
            .openHelperFactory(SupportOpenHelperFactory("DB_PASSPHRASE_PLACEHOLDER".toByteArray()))
            .addMigrations(*migrations.toTypedArray())
            .build()
    }

}
