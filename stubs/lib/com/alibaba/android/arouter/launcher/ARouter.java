// Stand-in for ARouter (arouter-api). The real router loads route tables generated at build time by
// scanning the APK, which Robolectric cannot do. This one takes its routes from the manifest's
// activities and their @Route, its interceptors from the application meta-data "arouter.interceptors"
// (class names, comma separated), and injects through the committed *$$ARouter$$Autowired classes.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static Context context;
    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static final List<IInterceptor> interceptors = new ArrayList<>();

    /**
     * ARouter builds its tables only on the first init and skips later calls; this stub clears and
     * rebuilds the routes and interceptors on every call.
     */
    public static void init(Application application) {
        context = application;
        routes.clear();
        interceptors.clear();
        try {
            PackageManager pm = application.getPackageManager();
            ActivityInfo[] activities = pm.getPackageInfo(application.getPackageName(),
                    PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Route route = Class.forName(info.name).getAnnotation(Route.class);
                if (route != null) {
                    routes.put(route.path(), Class.forName(info.name));
                }
            }
            ApplicationInfo app = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String names = app.metaData == null ? null : app.metaData.getString("arouter.interceptors");
            for (String name : names == null ? new String[0] : names.split(",")) {
                IInterceptor interceptor = (IInterceptor) Class.forName(name.trim()).newInstance();
                interceptor.init(application);
                interceptors.add(interceptor);
            }
            // A stable sort that lets two interceptors share a priority, which ARouter refuses
            // with an exception.
            interceptors.sort(Comparator.comparingInt(i -> i.getClass().getAnnotation(Interceptor.class).priority()));
        } catch (Exception e) {
            throw new IllegalStateException("ARouter init failed", e);
        }
    }

    public static ARouter getInstance() {
        if (context == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Services: the app registers no IProvider, so none is found. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // no @Autowired field in this class
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the interceptors in priority order, then starts the route's activity. */
    public Object navigation(Context from, Postcard postcard, int requestCode, NavigationCallback callback) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            // With no callback, ARouter hands a lost route to a DegradeService if the app has one;
            // this stub only logs.
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            if (callback != null) callback.onLost(postcard);
            return null;
        }
        postcard.setDestination(destination);
        if (callback != null) callback.onFound(postcard);
        boolean[] passed = {true};
        // Interceptors run one after another on the caller's thread, and one that has not called
        // onContinue by the time process returns counts as interrupted; ARouter instead runs them
        // on a worker thread and waits for the call until the postcard's timeout.
        for (IInterceptor interceptor : interceptors) {
            passed[0] = false;
            interceptor.process(postcard, new InterceptorCallback() {
                @Override
                public void onContinue(Postcard card) {
                    passed[0] = true;
                }

                @Override
                public void onInterrupt(Throwable exception) {
                    passed[0] = false;
                }
            });
            if (!passed[0]) {
                Log.i(TAG, "Navigation to [" + postcard.getPath() + "] interrupted");
                if (callback != null) callback.onInterrupt(postcard);
                return null;
            }
        }
        Context start = from == null ? context : from;
        Intent intent = new Intent(start, destination).putExtras(postcard.getExtras());
        if (requestCode >= 0 && start instanceof Activity) {
            ((Activity) start).startActivityForResult(intent, requestCode);
        } else {
            if (!(start instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start.startActivity(intent);
        }
        if (callback != null) callback.onArrival(postcard);
        return null;
    }
}
