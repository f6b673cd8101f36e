/*
 * Defines a Room entity stored in table tb_appinfo with one row per device id, holding app,
 * product and version metadata plus a list of SubApps entries. Room stores that list as a single
 * JSON text column through SubAppConverter, which uses Gson in both directions. The same object
 * can also cross Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same sequence, and the nested list travels as Serializable SubApps
 * values.
 */
package com.ralsadex.bmdb.table;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
@Entity(tableName = "tb_appinfo")
public class AppInfo implements Parcelable {

    /**
     * Android uses CREATOR to rebuild an AppInfo from a Parcel; it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel parcel) {
            return new AppInfo(parcel);
        }

        @Override
        public AppInfo[] newArray(int i) {
            // Only allocates an array of null slots; the caller fills the elements.
            return new AppInfo[i];
        }
    };

    /**
     * Room calls these two methods to map the List<SubApps> field to and from one text column.
     * Both pass null straight through, so a null list is stored as SQL NULL and read back as null,
     * not as an empty list.
     */
    public static class SubAppConverter {
        @TypeConverter
        public String objectToString(List<SubApps> arrayList) {
            if (arrayList == null) {
                return null;
            }
            // Gson uses the SubApps field names as JSON keys and skips null fields by default,
            // e.g. a one-item list with only subAppName "a" set becomes
            // [{"expireTime":0,"subAppName":"a"}]. Renaming a SubApps field therefore stops
            // existing rows from filling that field on read.
            return new Gson().toJson(arrayList);
        }

        @TypeConverter
        public List<SubApps> stringToObject(String str) {
            if (str == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds SubApps objects rather than generic maps.
            return new Gson().fromJson(str, new TypeToken<List<SubApps>>() {
            }.getType());
        }
    }

    /**
     * Serializable so Parcel.writeList can write each element; the fixed serialVersionUID keeps
     * serialized forms readable as long as the fields stay compatible.
     */
    public static class SubApps implements Serializable {
        private static final long serialVersionUID = 0L;
        private long expireTime;
        private String subAppName;
        private String subAppType;
        private String subPackageName;
        private String subParams;
        private String subUrl;
        private String subVersion;

        public long getExpireTime() {
            return this.expireTime;
        }

        public String getSubAppName() {
            return this.subAppName;
        }

        public String getSubAppType() {
            return this.subAppType;
        }

        public String getSubPackageName() {
            return this.subPackageName;
        }

        public String getSubParams() {
            return this.subParams;
        }

        public String getSubUrl() {
            return this.subUrl;
        }

        public String getSubVersion() {
            return this.subVersion;
        }

        public void setExpireTime(long j) {
            this.expireTime = j;
        }

        public void setSubAppName(String str) {
            this.subAppName = str;
        }

        public void setSubAppType(String str) {
            this.subAppType = str;
        }

        public void setSubPackageName(String str) {
            this.subPackageName = str;
        }

        public void setSubParams(String str) {
            this.subParams = str;
        }

        public void setSubUrl(String str) {
            this.subUrl = str;
        }

        public void setSubVersion(String str) {
            this.subVersion = str;
        }
    }

    /**
     * Column names are set explicitly, so Java field names can change freely, but changing a name
     * attribute changes the table schema.
     */
    @ColumnInfo(name = "appinfo_apptype")
    private String appType;

    @ColumnInfo(name = "appinfo_category")
    private String category;

    @NonNull
    @ColumnInfo(name = "appinfo_deviceid")
    @PrimaryKey
    private String deviceId;

    @ColumnInfo(name = "appinfo_device_type")
    private String deviceType;

    @ColumnInfo(name = "appinfo_eventappparams")
    private String eventAppParams;

    @ColumnInfo(name = "appinfo_expireTime")
    private long expireTime;

    @ColumnInfo(name = "appinfo_hasHighVersion")
    private int hasHighVersion;

    @ColumnInfo(name = "appinfo_letappurl")
    private String letAppUrl;

    @ColumnInfo(name = "appinfo_letappverison")
    private String letAppVersion;

    @ColumnInfo(name = "appinfo_maxappversion")
    private String maxAppVersion;

    @ColumnInfo(name = "appinfo_maxfirmwareversion")
    private String maxFirmwareVersion;

    @ColumnInfo(name = "appinfo_minappversion")
    private String minAppVersion;

    @ColumnInfo(name = "appinfo_minfirmwareversion")
    private String minFirmwareVersion;

    @ColumnInfo(name = "appinfo_packagename")
    private String packageName;

    @ColumnInfo(name = "appinfo_params")
    private String params;

    @ColumnInfo(name = "appinfo_productkey")
    private String productKey;

    @ColumnInfo(name = "appinfo_product_name")
    private String productName;

    /**
     * Kept as one JSON text column rather than a separate table, so individual SubApps fields
     * cannot be queried in SQL.
     */
    @ColumnInfo(name = "appinfo_subapp")
    @TypeConverters({SubAppConverter.class})
    private List<SubApps> subApps;

    public AppInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so any mismatch shifts every later value into the wrong field.
     */
    protected AppInfo(Parcel parcel) {
        this.productKey = parcel.readString();
        this.deviceId = parcel.readString();
        this.category = parcel.readString();
        this.deviceType = parcel.readString();
        this.productName = parcel.readString();
        this.appType = parcel.readString();
        this.packageName = parcel.readString();
        this.params = parcel.readString();
        this.eventAppParams = parcel.readString();
        this.hasHighVersion = parcel.readInt();
        this.letAppVersion = parcel.readString();
        this.letAppUrl = parcel.readString();
        this.minAppVersion = parcel.readString();
        this.maxAppVersion = parcel.readString();
        this.minFirmwareVersion = parcel.readString();
        this.maxFirmwareVersion = parcel.readString();
        // readList appends into an existing list, so an empty ArrayList is created first; the
        // SubApps class loader lets the Serializable entries be resolved.
        this.subApps = new ArrayList();
        parcel.readList(this.subApps, SubApps.class.getClassLoader());
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getAppType() {
        return this.appType;
    }

    public String getCategory() {
        return this.category;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getEventAppParams() {
        return this.eventAppParams;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public int getHasHighVersion() {
        return this.hasHighVersion;
    }

    public String getLetAppUrl() {
        return this.letAppUrl;
    }

    public String getLetAppVersion() {
        return this.letAppVersion;
    }

    public String getMaxAppVersion() {
        return this.maxAppVersion;
    }

    public String getMaxFirmwareVersion() {
        return this.maxFirmwareVersion;
    }

    public String getMinAppVersion() {
        return this.minAppVersion;
    }

    public String getMinFirmwareVersion() {
        return this.minFirmwareVersion;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getParams() {
        return this.params;
    }

    public String getProductKey() {
        return this.productKey;
    }

    public String getProductName() {
        return this.productName;
    }

    public List<SubApps> getSubApps() {
        return this.subApps;
    }

    public void setAppType(String str) {
        this.appType = str;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setDeviceType(String str) {
        this.deviceType = str;
    }

    public void setEventAppParams(String str) {
        this.eventAppParams = str;
    }

    public void setExpireTime(long j) {
        this.expireTime = j;
    }

    public void setHasHighVersion(int i) {
        this.hasHighVersion = i;
    }

    public void setLetAppUrl(String str) {
        this.letAppUrl = str;
    }

    public void setLetAppVersion(String str) {
        this.letAppVersion = str;
    }

    public void setMaxAppVersion(String str) {
        this.maxAppVersion = str;
    }

    public void setMaxFirmwareVersion(String str) {
        this.maxFirmwareVersion = str;
    }

    public void setMinAppVersion(String str) {
        this.minAppVersion = str;
    }

    public void setMinFirmwareVersion(String str) {
        this.minFirmwareVersion = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setParams(String str) {
        this.params = str;
    }

    public void setProductKey(String str) {
        this.productKey = str;
    }

    public void setProductName(String str) {
        this.productName = str;
    }

    public void setSubApps(List<SubApps> list) {
        this.subApps = list;
    }

    /**
     * subApps is rendered through List.toString, and SubApps does not override toString, so each
     * entry shows as a default object identity.
     */
    public String toString() {
        return "AppInfo { productKey='" + this.productKey + "', deviceId='" + this.deviceId + "', category='" + this.category + "', deviceType='" + this.deviceType + "', productName='" + this.productName + "', appType='" + this.appType + "', packageName='" + this.packageName + "', params='" + this.params + "', eventAppParams='" + this.eventAppParams + "', letAppVersion='" + this.letAppVersion + "', letAppUrl='" + this.letAppUrl + "', hasHighVersion='" + this.hasHighVersion + "', subApps=" + this.subApps + ", minAppVersion='" + this.minAppVersion + "', maxAppVersion='" + this.maxAppVersion + "', minFirmwareVersion='" + this.minFirmwareVersion + "', maxFirmwareVersion='" + this.maxFirmwareVersion + "'}";
    }

    /**
     * The write order is a contract with the Parcel constructor. A new field must be written here
     * and read there at the same position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.productKey);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.category);
        parcel.writeString(this.deviceType);
        parcel.writeString(this.productName);
        parcel.writeString(this.appType);
        parcel.writeString(this.packageName);
        parcel.writeString(this.params);
        parcel.writeString(this.eventAppParams);
        parcel.writeInt(this.hasHighVersion);
        parcel.writeString(this.letAppVersion);
        parcel.writeString(this.letAppUrl);
        parcel.writeString(this.minAppVersion);
        parcel.writeString(this.maxAppVersion);
        parcel.writeString(this.minFirmwareVersion);
        parcel.writeString(this.maxFirmwareVersion);
        // Each SubApps entry is written as a Serializable value and read back by readList in the
        // constructor.
        parcel.writeList(this.subApps);
    }
}
