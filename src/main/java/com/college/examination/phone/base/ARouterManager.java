/*
 * Static helpers that build an ARouter postcard for a route path and navigate to it. Variants can
 * add a Bundle of extras, a calling Activity with a request code to get a result back, or a
 * NavigationCallback to hear how navigation turned out.
 */
package com.college.examination.phone.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 复杂跳转
 */
public class ARouterManager {


    public static void startActivity(String url) {
        ARouter.getInstance().build(url).navigation();
    }

    public static void startActivity(String url, Bundle bundle) {
        ARouter.getInstance().build(url).with(bundle).navigation();

    }

    public static void startActivity(String url, Activity activity, int requestCode) {
        // Passing the Activity with a request code makes ARouter start the target for a result, so
        // the result comes back to that Activity's onActivityResult.
        ARouter.getInstance().build(url).navigation(activity, requestCode);
    }

    public static void startActivity(String url, Activity activity, Bundle bundle, int requestCode) {
        ARouter.getInstance().build(url).with(bundle).navigation(activity, requestCode);
    }

    public static void startActivity(String url, Context context, NavigationCallback callback) {
        ARouter.getInstance().build(url).navigation(context, callback);
    }
}
