/*
 * Profile that can pass between Android components as a Parcelable. writeToParcel writes the seven
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The no-argument constructor leaves every field at its Java default.
 */
package com.college.examination.phone.student.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in student's profile, kept in the key-value store under "userInfo".
 */
public class MineDetailEntity implements Parcelable {

    private long userId;
    private String userName;
    private String userImg;
    /**
     * Stored as a long, so only digits survive; a leading zero or a plus sign cannot be kept.
     */
    private long phone;
    private String address;
    private int sex;
    private int vip;

    public static final Creator<MineDetailEntity> CREATOR = new Creator<MineDetailEntity>() {
        @Override
        public MineDetailEntity createFromParcel(Parcel in) {
            return new MineDetailEntity(in);
        }

        @Override
        public MineDetailEntity[] newArray(int size) {
            return new MineDetailEntity[size];
        }
    };

    public MineDetailEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel has no field names.
     * Adding a field means changing both methods in the same place.
     */
    protected MineDetailEntity(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        userImg = in.readString();
        phone = in.readLong();
        address = in.readString();
        sex = in.readInt();
        vip = in.readInt();
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public long getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(userImg);
        dest.writeLong(phone);
        dest.writeString(address);
        dest.writeInt(sex);
        dest.writeInt(vip);
    }
}
