/*
 * Represents one reading from a weighing device: the device MAC, the weight, the raw data text and
 * optional heart-rate data, tagged with a measurement stage. Setters return this, so a reading can
 * be built in one chained expression. The class is Parcelable, so it can cross Android component
 * boundaries. The three STATUS_ constants name the values listed in the status field's comment.
 */
package com.ralsadex.bmiot_object_model.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class WeightBean implements Parcelable {
    /**
     * 0 is live weight, 1 is live heart rate and 2 is measurement done; since an int defaults to
     * 0, a new bean reads as STATUS_ON_MEASURE_WEIGHT until setStatus runs.
     */
    public static final int STATUS_ON_MEASURE_WEIGHT = 0;
    public static final int STATUS_ON_MEASURING_HEART_RATE = 1;
    public static final int STATUS_ON_MEASURE_COMPLETED = 2;
    private String mac;
    private double weight;
    private String originalData;//原始数据
    private boolean isHeartRate;//开启获取心率单位此字段有效
    private int heartRate;//心率,开启获取心率单位此字段有效
    private int status;//0-实时体重、1-实时心率、2-测量完成


    public WeightBean() {
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getMac() {
        return mac;
    }

    public String getOriginalData() {
        return originalData;
    }

    public int getStatus() {
        return status;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isHeartRate() {
        return isHeartRate;
    }

    /**
     * Sets the isHeartRate flag, not the rate: setHeartRate(true) and setHeartRate(72) resolve to
     * different overloads, and the second is the int version at the end of the class.
     */
    public WeightBean setHeartRate(boolean heartRate) {
        isHeartRate = heartRate;
        return this;
    }

    public WeightBean setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public WeightBean setOriginalData(String originalData) {
        this.originalData = originalData;
        return this;
    }

    public WeightBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public WeightBean setWeight(double weight) {
        this.weight = weight;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in WeightBean(Parcel); a mismatch would read the
        // double and the ints out of step and corrupt every later field.
        dest.writeString(this.mac);
        dest.writeDouble(this.weight);
        dest.writeString(this.originalData);
        // The boolean goes out as byte 1 or 0 and is read back with any nonzero byte meaning true.
        dest.writeByte(this.isHeartRate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.heartRate);
        dest.writeInt(this.status);
    }

    protected WeightBean(Parcel in) {
        this.mac = in.readString();
        this.weight = in.readDouble();
        this.originalData = in.readString();
        this.isHeartRate = in.readByte() != 0;
        this.heartRate = in.readInt();
        this.status = in.readInt();
    }

    public static final Creator<WeightBean> CREATOR = new Creator<WeightBean>() {
        @Override
        public WeightBean createFromParcel(Parcel source) {
            return new WeightBean(source);
        }

        @Override
        public WeightBean[] newArray(int size) {
            return new WeightBean[size];
        }
    };

    /**
     * Int overload: stores the heart rate value and leaves the isHeartRate flag unchanged.
     */
    public WeightBean setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }
}
