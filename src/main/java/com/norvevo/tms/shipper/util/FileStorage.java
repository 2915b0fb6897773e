/*
 * Resolves the app's cache and files directories once, preferring external app-specific storage
 * when it is mounted. It also offers static helpers for image paths, file deletion, file size and
 * a stored driver string. The directory fields are static but filled only by the private
 * constructor, so getInstance must run before any path helper.
 */
package com.norvevo.tms.shipper.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

public class FileStorage {
    private static String cacheDir;
    private static String filesDir;
    private static FileStorage instance = null;
    public static SharedPreferences prefs;
    private Context context;

    public static FileStorage getInstance(Context context) {
        // Double-checked creation keeps only the context from the first call; contexts passed on
        // later calls are ignored.
        if (instance == null) {
            synchronized (FileStorage.class) {
                if (instance == null) {
                    instance = new FileStorage(context);
                }
            }
        }
        return instance;
    }

    public static synchronized void saveDriver(String driver) {
        prefs.edit().putString("driver", driver).apply();
    }

    public static void clearDriver(Context context) {
        prefs.edit().remove("driver").apply();
    }

    public static final String getStaticDir() {
        return ensureDir(getImageDir() + "static/");
    }

    private FileStorage(Context context) {
        this.context = context;
        // Without mounted external storage the app-internal cache and files directories are used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = this.context.getExternalCacheDir().getAbsolutePath();
            filesDir = this.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        } else {
            cacheDir = this.context.getCacheDir().toString();
            filesDir = this.context.getFilesDir().toString();
        }
    }


    private static final String ensureDir(String dir) {
        File file = new File(dir);
        // mkdirs also creates any missing parent directories. The path string is returned either
        // way, so callers can append a file name to it.
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    public static final String getImageDir() {
        // filesDir has no trailing slash, which is why this adds a leading slash, giving for
        // example <filesDir>/image/.
        return ensureDir(filesDir + "/image/");
    }

    public static final String getImagePath(String name) {
        return getImageDir() + name;
    }

    public static final boolean deleteFile(final String path) {
        File file = new File(path);
        if (file.exists()) {
            // A false result means either that the file was absent or that the delete failed.
            return file.delete();
        }
        return false;
    }

    public static long getFileLength(String path) {
        // Null or empty paths return 0 straight away; File.length also returns 0 for a missing
        // file.
        if (path == null || "".equals(path)) {
            return 0;
        }
        return new File(path).length();
    }
}
