/*
 * Wraps one private SharedPreferences file named "app-prefs" for the agreement flag, the device id
 * and the launch flag. putPref and getPref pick the typed SharedPreferences call from the runtime
 * type of the value or default, and writes go through ApplyCompat, so a value must be read back
 * with a default of the same type it was stored as.
 */
package com.norvevo.tms.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {
    public static String getAgreed(Context context) {
        return (String) getPref(context, "prefs-agreed", "");
    }

    public static void setAgreed(Context context, String agreed) {
        putPref(context, "prefs-agreed", agreed);
    }

    /**
     * 保存设备id
     *
     * @param context 上下文
     * @param deviceId 设备号
     */
    public static void setDeviceId(Context context, String deviceId) {
        putPref(context, "deviceId", deviceId);
    }

    /**
     * 记录应用启动状态
     */
    public static void setLaunched(Context context, boolean launched) {
        putPref(context, "prefs-launch", launched);
    }

    /**
     * 是否已记录过启动状态
     */
    public static boolean isLaunched(Context context) {
        // Only the presence of the key is checked, so after setLaunched(context, false) this still
        // returns true.
        if (containsKey(context, "prefs-launch")) {
            return true;
        }
        return false;
    }

    /**
     * 是否拥有设备 id
     */
    public static boolean hasDeviceId(Context context) {
        // True once any value, even an empty string, has been stored under "deviceId".
        if (containsKey(context, "deviceId")) {
            return true;
        }
        return false;
    }

    public static String getDeviceId(Context context) {
        return (String) getPref(context, "deviceId", "");
    }

    public static void putPref(Context context, String key, Object value) {
        // Each call opens a fresh Editor, so every put is its own write.
        SharedPreferences.Editor editor = context.getSharedPreferences("app-prefs", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString() text, so they must be read back with a
            // String default.
            editor.putString(key, value.toString());
        }

        ApplyCompat.applyEditor(editor);
    }

    public static Object getPref(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences("app-prefs", Context.MODE_PRIVATE);
        if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else {
            // Null is returned for a default of any other type, including a null default, even
            // when the key exists.
            return null;
        }
    }

    public static boolean containsKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("app-prefs", Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    // 优先通过反射调用 apply，失败时回退到 commit
    private static class ApplyCompat {
        /**
         * Looked up once, when ApplyCompat is first used; null if Editor has no apply method.
         */
        private static final Method applyMethod = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background; if it is
                    // missing or the reflective call throws, commit writes synchronously instead.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }
            editor.commit();
        }
    }


}
