/*
 * Gathers unrelated helpers around one shared MMKV key-value store, plus instance callbacks for
 * pull-to-refresh, item animation, device IDs and video events. The store is assigned only by the
 * no-argument constructor, so getInstance or new AppUtils() must run before putValue or any get
 * method, or kvStore is still null. The other helpers stand alone: unit conversion, scrolling,
 * hashing, logging, closing streams, and request counting with compare-and-set loops. getHttpCache
 * and the two OAID methods create shared static objects in other classes on first use and reuse
 * them on later calls.
 */
package app.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.tencent.mmkv.MMKV;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import app.adapter2.ItemAnimation;
import area.AreaUtils;
import client.Client;
import config.ClientConfig;
import device.IdSupplier;
import oaid.OaidClient;
import oaid.OaidObserver;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import io.reactivex.plugins.RxJavaPlugins;
import preview.ImagePreviewHelper;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import service.ClientService;
import viewproxy.ViewProxy;
import vivoid.VivoOaidClient;

/**
 * app工具类
 */
public class AppUtils implements IdSupplier, OnRefreshLoadMoreListener, ItemAnimation, VideoAllCallBack {

    /**
     * Shared by putValue and the get methods. The no-argument constructor sets it to
     * MMKV.defaultMMKV() each time it runs, and the AreaUtils constructor leaves it untouched.
     */
    public static MMKV kvStore;
    public static AppUtils instance;

    /**
     * Leaves kvStore as it was, so building an object only through this constructor does not make
     * the store usable.
     */
    public AppUtils(AreaUtils areaUtils) {
    }

    public AppUtils() {
        kvStore = MMKV.defaultMMKV();
    }

    /**
     * 获取单例
     */
    public static AppUtils getInstance() {
        // Double-checked creation: the outer check skips the lock once instance is set, and the
        // inner check under the class lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the MMKV encode overload from the runtime type of value, e.g. 5 (Integer) is stored as
     * an int and 5L as a long.
     */
    public static void putValue(String key, Object value){
        if (value instanceof String){
            kvStore.encode(key, (String)value);
        } else if (value instanceof Integer) {
            kvStore.encode(key, (Integer)value);
        } else if (value instanceof Boolean) {
            kvStore.encode(key, (Boolean)value);
        } else if (value instanceof Float) {
            kvStore.encode(key, (Float)value);
        } else if (value instanceof Double) {
            kvStore.encode(key, (Double)value);
        } else if (value instanceof Long) {
            kvStore.encode(key, (Long)value);
        } else if (value instanceof byte[]) {
            kvStore.encode(key, (byte[])value);
        } else kvStore.encode(key, (String)value);
    }

    /**
     * A missing key yields the default passed here, the empty string.
     */
    public static String getString(String key){
        return kvStore.decodeString(key, "");
    }

    public static Long getLong(String key){
        return kvStore.decodeLong(key);
    }

    public static Parcelable getParcelable(String key, Class clazz){
        return kvStore.decodeParcelable(key, clazz);
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public static int getInt(String key){
        return kvStore.decodeInt(key, 0);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10.3dp at density 2.0
     * gives 20.6 + 0.5 = 21.1, cast to 21.
     */
    public static int dpToPx(Context context, float dpValue) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dpValue * displayMetrics.density + 0.5f);
    }

    /**
     * When ViewProxy.needsProxy is set, scrolling goes through a per-view ViewProxy kept in
     * ViewProxy.proxies. A new one is made and stored when none exists or when the view's current
     * animation is not that proxy. Only y changes and the x scroll is kept; otherwise setScrollY
     * is called directly.
     */
    public static void scrollToY(View view, int y) {
        if (ViewProxy.needsProxy) {
            ViewProxy helper = (ViewProxy) ViewProxy.proxies.get(view);
            if (helper == null || view.getAnimation() != helper) {
                helper = new ViewProxy(view);
                ViewProxy.proxies.put(view, helper);
            }
            View v = helper.viewRef.get();
            // The proxy reaches the view through viewRef; if that reference has been cleared,
            // nothing is scrolled.
            if (v != null) v.scrollTo(v.getScrollX(), y);
        } else view.setScrollY(y);
    }

    /**
     * 删除外部存储中的配置文件，删除成功返回空字符串，否则返回null
     */
    public static String deleteSystemConfig(String name) {
        try {
            // Removes the JVM system property of the same name first; any throwable there is
            // swallowed so the file step still runs.
            System.clearProperty(name);
        } catch (Throwable e) {

        }
        String value = "";
        if (ImagePreviewHelper.isEmpty("")) {
            // In this branch, "" is returned if the file exists and is deleted. A failed delete, a
            // missing file, unavailable storage or an exception makes the result null.
            String configPath = ".SystemConfig" + File.separator + name;
            try {
                if (ImagePreviewHelper.isExternalStorageAvailable()) {
                    File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), configPath);
                    if (f.exists()) {
                        if (f.delete())
                            return value;
                    }
                }
            } catch (Exception e) {
            }
            value = null;
        }

        return value;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Slides the view in from the left: translationX starts at minus the root view's width and
        // ends at 0, e.g. -1080 to 0 on a 1080-pixel-wide root.
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -1 * view.getRootView().getWidth(), 0f)};
    }

    /**
     * Fills editorInfo.hintText from the nearest ancestor that implements WithHint, walking up the
     * parents until one is found or the chain leaves View types. It acts only when target is
     * non-null and no hint is set yet, and it returns target unchanged either way.
     */
    public static InputConnection attachHintText(final InputConnection target, EditorInfo editorInfo, View view) {
        if (target != null && editorInfo.hintText == null) {
            ViewParent ancestor = view.getParent();
            while (ancestor instanceof View) {
                if (ancestor instanceof WithHint) {
                    final WithHint editText = (WithHint) ancestor;
                    editorInfo.hintText = editText.getHint();
                    break;
                }
                ancestor = ancestor.getParent();
            }
        }
        return target;
    }

    /**
     * Rounds up to a power of two by shifting 1 past the highest set bit of value - 1. Value 5
     * gives 4, which has 29 leading zeros, so 1 << 3 = 8. Value 8 gives 7, also 29 zeros, so 8
     * stays 8. Value 1 gives 0 with 32 zeros, so 1 << 0 = 1.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * Closes each non-null argument in order and skips null entries. An IOException from one is
     * printed and the rest are still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the SHA-1 digest of the UTF-8 bytes as lowercase hex: two characters per byte, 40
     * for the 20-byte digest. Null comes back when ImagePreviewHelper.isEmpty reports val as
     * empty, or when any exception is thrown.
     */
    public static String sha1(String val) {
        MessageDigest mDigest = null;
        try {
            if (ImagePreviewHelper.isEmpty(val)) {
                return null;
            }
            mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.update(val.getBytes("UTF-8"));
            byte[] result = mDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < result.length; i++) {
                // %02x on a Byte formats negative values as unsigned, so -1 becomes "ff" and 10
                // becomes "0a", and every byte takes exactly two digits.
                sb.append(String.format("%02x", result[i]));
            }
            return sb.toString();
        } catch (Exception e) {

        }
        return null;
    }

    public static void logInfo(String information) {
        // Null and empty messages are dropped without logging.
        if (information == null || TextUtils.isEmpty(information))
            return;
        Log.i("HttpProxyCacheDebuger", information);
    }

    /**
     * The message is logged only when it is non-empty, but the stack trace is always printed.
     */
    public static void logError(String information, Exception exception) {
        if (!TextUtils.isEmpty(information))
            Log.e("HttpProxyCacheDebuger", information);
        exception.printStackTrace();
    }

    /**
     * Wraps each part in brackets and shows null as empty, e.g. ("GET", null) gives "[GET][]".
     */
    public static String formatLogMessage(String s, String errMsg) {
        return String.format("[%s][%s]", s == null ? "" : s, errMsg == null ? "" : errMsg );
    }

    /**
     * msg serves as the log tag and errMsg as the text; nothing is logged when errMsg is null or
     * empty.
     */
    public static void logWarn(String msg, String errMsg) {
        if (errMsg == null || TextUtils.isEmpty(errMsg))
            return;
        Log.w(msg,errMsg);
    }

    /**
     * Prints the full trace into an in-memory writer and returns its text; the result is null only
     * if printing throws.
     */
    public static String stackTraceToString(Throwable throwable) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            return sw.toString();
        } catch (Throwable ef) {

        }
        return null;
    }

    /**
     * Subtracts n delivered items from an outstanding request count in a compare-and-set loop,
     * retrying when another thread changes the value in between. Long.MAX_VALUE means unbounded
     * and is left as is. Returns the new count, e.g. 10 requested and 3 produced leaves 7.
     */
    public static long produced(AtomicLong requested, long n) {
        for (;;) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long update = current - n;
            // Producing more than was requested reports an IllegalStateException to
            // RxJavaPlugins.onError and clamps the count to 0 instead of letting it go negative.
            if (update < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
            if (requested.compareAndSet(current, update)) {
                return update;
            }
        }
    }

    /**
     * Adds n to the request count in a compare-and-set loop and returns the value from before the
     * add. A count of Long.MAX_VALUE stays unbounded.
     */
    public static long addRequested(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r + n;
            // A sum past Long.MAX_VALUE wraps negative and is capped at Long.MAX_VALUE instead,
            // e.g. Long.MAX_VALUE - 1 plus 5.
            if (u < 0) {
                u = Long.MAX_VALUE;
            }
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    public static List pendingList;

    public static Method cachedMethod;

    /**
     * Builds the shared ClientConfig and ClientService on the first call with a non-null context
     * and returns that same service afterwards. url counts only when the config is first built;
     * later urls are ignored. The method lock and the lock on ClientConfig.class make concurrent
     * first calls build each object once.
     */
    public static synchronized Client getHttpCache(Context context, String url) {
        if (context == null) return null;
        if (ClientService.instance == null) {
            ClientConfig config;
            synchronized (ClientConfig.class) {
                if (ClientConfig.instance == null) {
                    ClientConfig.instance = new ClientConfig(context, url);
                }
                config = ClientConfig.instance;
            }
            ClientService.config = config;
            ClientService.instance = new ClientService();
        }
        return ClientService.instance;
    }

    //设备OAID
    public static String getOaid(Context context) {
        // Returns the cached oaid when the client reports support and already has one. Otherwise
        // it starts a query and registers a content observer on the OAID URI, only if the static
        // observer field is still null. It then returns whatever oaid holds, which can still be
        // null. Unsupported devices get null.
        VivoOaidClient client = VivoOaidClient.getInstance(context);
        Objects.requireNonNull(client);
        if (VivoOaidClient.supported) {
            String oaid = VivoOaidClient.oaid;
            if (oaid != null) {
                return oaid;
            }
            client.queryId(0, null);
            if (VivoOaidClient.observer == null) {
                Context clientContext = VivoOaidClient.context;
                VivoOaidClient.observer = new OaidObserver(VivoOaidClient.instance, 0, null, 1);
                clientContext.getContentResolver().registerContentObserver(
                        Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, VivoOaidClient.observer);
            }
            return VivoOaidClient.oaid;
        }
        return null;
    }

    //设备OAID
    @Override
    public String getId(Context context) {
        // Same flow as getOaid but through OaidClient, with the observer built with last argument
        // 0 instead of 1. Returns null when OaidClient reports no support.
        Objects.requireNonNull(OaidClient.getInstance(context));
        String oaid = null;
        if (!OaidClient.supported) {
            return null;
        }
        OaidClient client = OaidClient.getInstance(context);
        Objects.requireNonNull(client);
        if (OaidClient.supported) {
            oaid = OaidClient.oaid;
            if (oaid == null) {
                client.queryId(0, null);
                if (OaidClient.observer == null) {
                    Context clientContext = OaidClient.context;
                    OaidClient.observer = new OaidObserver(OaidClient.instance, 0, null, 0);
                    clientContext.getContentResolver().registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, OaidClient.observer);
                }
                oaid = OaidClient.oaid;
            }
        }
        return oaid;
    }

    @Override
    public void onRefresh(RefreshLayout refreshView) {
        // Ends the refresh indicator at once; nothing is reloaded here.
        refreshView.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshView) {
    }

    /**
     * Every VideoAllCallBack method from here to the end of the class has an empty body, so player
     * events reach this object and are ignored.
     */
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
    }

}
