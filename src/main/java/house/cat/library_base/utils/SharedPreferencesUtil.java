/*
 * Wraps one private SharedPreferences file, named by NAME, behind a static instance. init must run
 * before getInstance, which returns null until then; a later init replaces the instance but uses
 * the same file. Writes use apply, so they show in reads at once and reach disk in the background.
 * Each getter has a fixed default for a missing key: -1, false or null.
 */
package house.cat.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store; the Application calls init(Context) once before any screen uses it.
 */
public class SharedPreferencesUtil {

    private static final String NAME = "cat_house";
    private static SharedPreferencesUtil sInstance;
    private final SharedPreferences mPrefs;

    private SharedPreferencesUtil(Context context) {
        // The application context is used, so the store never holds on to the caller's activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new SharedPreferencesUtil(context);
    }

    public static SharedPreferencesUtil getInstance() {
        return sInstance;
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    /**
     * -1 when the key was never stored (e.g. "id" before any log-in).
     */
    public int getInt(String key) {
        return mPrefs.getInt(key, -1);
    }

    public boolean getBoolean(String key) {
        // Gives false for a missing key.
        return mPrefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return mPrefs.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }
}
