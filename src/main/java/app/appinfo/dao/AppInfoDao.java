/*
 * Declares a Room query that returns AppInfo rows whose product key matches a LIKE pattern.
 */
package app.appinfo.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ralsadex.bmdb.table.AppInfo;

import java.util.List;

@Dao
public interface AppInfoDao {
    @Query("SELECT * FROM TB_APPINFO  WHERE appinfo_productkey LIKE :productKey")
    List<AppInfo> queryByProductKey(String productKey);
}
