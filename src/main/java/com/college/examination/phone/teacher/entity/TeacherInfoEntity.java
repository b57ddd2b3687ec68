/*
 * Holds the teacher's profile fields and lets them cross between Android components as a Parcel.
 * writeToParcel writes the nine fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.college.examination.phone.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in teacher's profile, kept in the key-value store under "teacherInfo".
 */
public class TeacherInfoEntity implements Parcelable {

    private long userId;
    private String account;
    private String userName;
    private String userImg;
    private long phone;
    private int gender;
    private String position;
    private String introduce;
    private int amount;

    /**
     * Android calls createFromParcel when a parceled profile is read back, and newArray when it
     * needs an array of them.
     */
    public static final Creator<TeacherInfoEntity> CREATOR = new Creator<TeacherInfoEntity>() {
        @Override
        public TeacherInfoEntity createFromParcel(Parcel in) {
            return new TeacherInfoEntity(in);
        }

        @Override
        public TeacherInfoEntity[] newArray(int size) {
            return new TeacherInfoEntity[size];
        }
    };

    public TeacherInfoEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Parcel values carry no field tags, so
     * adding or moving a field on one side only would shift every later read onto the wrong value.
     */
    protected TeacherInfoEntity(Parcel in) {
        userId = in.readLong();
        account = in.readString();
        userName = in.readString();
        userImg = in.readString();
        phone = in.readLong();
        gender = in.readInt();
        position = in.readString();
        introduce = in.readString();
        amount = in.readInt();
    }

    public long getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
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

    public int getGender() {
        return gender;
    }

    public String getPosition() {
        return position;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        // Zero, because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(account);
        dest.writeString(userName);
        dest.writeString(userImg);
        dest.writeLong(phone);
        dest.writeInt(gender);
        dest.writeString(position);
        dest.writeString(introduce);
        dest.writeInt(amount);
    }
}
