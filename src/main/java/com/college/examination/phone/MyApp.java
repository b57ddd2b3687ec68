package com.college.examination.phone;

import android.app.Application;

import androidx.room.Room;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.college.examination.phone.db.VideoDataBase;
import com.tencent.mmkv.MMKV;

import app.utils.AppUtils;
import startup.AppInitializer;

/**
 * Starts the key-value store, the router and the utilities before any screen. The services that
 * need the user's consent start only once the privacy agreement has been accepted.
 */
public class MyApp extends Application {

    public static MyApp instance;
    /** The watch records of the course videos. */
    public static VideoDataBase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        AppUtils.getInstance();
        Utils.init(this);
        database = Room.databaseBuilder(this, VideoDataBase.class, "video.db").build();
        ARouter.init(this);
        if (AppUtils.kvStore.decodeBool("agreement_accepted", false)) {
            AppInitializer.init(this);
        }
    }
}
