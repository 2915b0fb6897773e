package com.norvevo.tms.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * 图片工具类，
 */

public class BitmapUtils {

    private static final String TAG = "d";

    /**
     * 按指定宽高压缩图片，直接覆盖原图片
     */
    public static void compressImageFile(String imagePath,int width,int height) {
        // Overwrites the source file with JPEG output, whatever its original format.
        Bitmap bm = decodeSampledBitmap(imagePath, width, height);
        saveJpeg(imagePath, bm);
    }

    /**
     * 如果imagePath 等于savePath ，会直接覆盖原图片，
     * 压缩原理就是降低图片的分辨率
     */
    public static void compressImageFile(String imagePath, String savePath,int width,int height) {
        Bitmap bm = decodeSampledBitmap(imagePath, width, height);
        saveJpeg(savePath, bm);
    }

    /**
     * 生成一张压缩后的图片 900k算法
     *
     * @param savePath 保存的地址
     * @param bitmap 原图
     */
    private static void saveJpeg(String savePath, Bitmap bitmap) {
        // Quality starts at 100 and drops by 5 on each pass. Each pass re-encodes from the bitmap,
        // not from the previous JPEG.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        try {
            // 921600 bytes = 900 × 1024.
            while (stream.toByteArray().length > 921600) {// 循环判断压缩后图片是否大于900kb,大于继续压缩图片质量
                stream.reset();
                quality -= 5;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);// 压缩图片质量
            }
            // The file is written only after the size fits, and closed even when the write fails.
            // Errors are printed, not thrown, so callers cannot detect a failed write.
            try (FileOutputStream fileStream = new FileOutputStream(savePath)) {
                fileStream.write(stream.toByteArray());
                fileStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据路径获得图片并压缩，返回bitmap用于显示
     * @param imagePath 图片的路径
     * @param reqWidth  宽
     * @param reqHeight 高
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // The second pass decodes pixels using this sample size.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 根据目标图片计算压缩的比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // The sample size stays 1 when the image already fits.
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = 1;
            int midWidth;
            int midHeight;
            midWidth = width;
            midHeight = height;
            // Increments until either side drops below the request, then steps back to the last
            // size that kept both sides. For 4000×3000 with a 1000×1000 request: 2 gives
            // 2000×1500, 3 gives 1333×1000, 4 gives 1000×750 and stops, so 3 is returned. The
            // decoder rounds values that are not powers of two down, e.g. 3 becomes 2.
            while (midHeight >= reqHeight && midWidth >= reqWidth) {
                inSampleSize++;
                midHeight = height / inSampleSize;
                midWidth = width / inSampleSize;
            }
            if (inSampleSize > 1) {
                inSampleSize--;
            }

        }
        Log.i("===", "终于压缩比例:" + inSampleSize + "倍");
        Log.i("===", "新尺寸:" + width / inSampleSize + "*" + height / inSampleSize);

        return inSampleSize;
    }

    public static byte[] bitmapToPngBytes(Bitmap bm, boolean recycleOld) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // With recycleOld the bitmap is recycled after encoding, so callers must not use it
        // afterwards.
        bm.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycleOld)
            bm.recycle();

        byte[] data = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
