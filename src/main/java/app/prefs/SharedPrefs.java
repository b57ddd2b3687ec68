/*
 * Wraps one named private SharedPreferences file with a lazily created editor: putString and
 * remove queue changes, and commit writes them. Unless noTimestamp is set, commit also stamps key
 * "t" with the current time. Because "t" is kept for that stamp, putString and remove ignore it,
 * and they ignore empty keys too. With a null context, prefs stays null, so nothing is read or
 * written.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.StringUtils;

public class SharedPrefs {
    public String name = "";

    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;
    public Context context = null;
    public boolean noTimestamp = false;

    public SharedPrefs(Context context, String name, boolean noTimestamp) {
        this.noTimestamp = noTimestamp;
        this.name = name;
        this.context = context;
        if (context != null) {
            this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public String getString(String key) {
        if (null != prefs) {
            String value = prefs.getString(key, "");
            if (!StringUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public void putString(String key, String value) {
        if (StringUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        // The editor is created once and reused, so several puts collect until commit.
        if (null == editor && null != prefs)
            editor = prefs.edit();
        if (null != editor) {
            editor.putString(key, value);
        }
    }

    /**
     * 提交缓存数据
     */
    public boolean commit() {
        long time = System.currentTimeMillis();
        boolean result = true;
        if (null != editor) {
            if (!noTimestamp) {
                if (null != prefs) {
                    // The time stamp goes into the same commit as the queued changes.
                    editor.putLong("t", time);
                }
            }
            // commit writes synchronously and reports failure as false. The editor object is kept,
            // so later puts still go through it.
            if (!editor.commit()) {
                result = false;
            }
        }
        if (null != prefs && null != context) {
            // Fetches the preferences object by name again after writing.
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return result;
    }

    public void remove(String key) {
        if (StringUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        if (null == editor && null != prefs)
            editor = prefs.edit();
        if (null != editor) {
            editor.remove(key);
        }
    }

}
