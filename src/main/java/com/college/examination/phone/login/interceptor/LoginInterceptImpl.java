/*
 * An ARouter interceptor with priority 1 that gates navigation on a stored login token. When
 * AppUtils returns a non-empty "token" string, every route continues. Otherwise only the login and
 * web paths continue, and every other path is interrupted.
 */
package com.college.examination.phone.login.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.utils.AppUtils;

@Interceptor(name = "login", priority = 1)
public class LoginInterceptImpl implements IInterceptor {
    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The singleton is fetched before the static read of the stored token.
        AppUtils.getInstance();
        String token = AppUtils.getString("token");
        // TextUtils.isEmpty treats both null and "" as no token.
        if (!TextUtils.isEmpty(token)) {
            callback.onContinue(postcard);
        } else {
            switch (postcard.getPath()) {
                case "/activity/login":  //登录界面
                case "/activity/web":    //web页面
                    callback.onContinue(postcard);
                    break;

                default:
                    // The interrupt carries no exception object, so the caller's interrupt
                    // callback receives null.
                    callback.onInterrupt(null);
                    break;
            }
        }
    }
}
