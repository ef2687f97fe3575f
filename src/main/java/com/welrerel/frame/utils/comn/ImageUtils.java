/*
 * Decodes bitmaps from files or byte arrays, optionally downsampled to fit a requested size, and
 * encodes bitmaps as JPEG to get bytes, to re-decode them or to save them. The decoding methods
 * hold one shared lock, so only one of them decodes at a time across threads. A failure in the
 * final decode is logged and returned as null.
 */
package com.welrerel.frame.utils.comn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welrerel.frame.utils.storage.FileUtils;
import com.welrerel.frame.utils.sys.LogX;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理工具类
 */
public class ImageUtils {

    /**
     * 读取图片
     */
    public static Bitmap readBitmap(String filePath) {
        // Catching Throwable also covers OutOfMemoryError, which catching Exception would miss.
        synchronized (lock) {
            Bitmap bmp = null;
            try {
                bmp = BitmapFactory.decodeFile(filePath);
            } catch (Throwable t) {
                LogX.e("ImageUtils", t.getMessage());
                bmp = null;
            }
            return bmp;
        }
    }

    /**
     * 读取图片
     */
    public static Bitmap readBitmap(byte[] data) {
        synchronized (lock) {
            Bitmap bmp = null;
            try {
                // A null array raises NullPointerException inside the try, so it also yields null.
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Throwable t) {
                LogX.e("ImageUtils", t.getMessage());
                bmp = null;
            }
            return bmp;
        }
    }

    /**
     * 根据指定的图像路径和大小来读取图片
     */
    public static Bitmap readSampledBitmap(String filePath, int maxLongSide, int maxShortSide, Bitmap.Config config) {
        synchronized (lock) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // 通过设置inJustDecodeBounds，来返回一个空的bitmap值，bitmap对象的实际宽度和高度将赋给outWidth, outHeight，但不分配到内存中去
            options.inJustDecodeBounds = true;
            // 是否为手机分配内存保存图片
            options.inPurgeable = true;
            // 是否共享BitmapFactory.Options内建的一个byte[]数组
            options.inInputShareable = true;

            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns
            // no pixels.
            BitmapFactory.decodeFile(filePath, options);

            // 根据实际的宽度和高度和需要的宽度和高度进行合适的缩小，从图片宽度和高度中和最终要的图片宽高进行一个比例缩小
            if (options.outWidth > options.outHeight) {// 根据宽度来判断长边和短边
                // A landscape image has its width matched against maxLongSide; a portrait or
                // square one has its width matched against maxShortSide. For example, 4000x3000
                // with long 1000 and short 800 gives ratios round(4.0) and round(3.75), both 4, so
                // the sample size is 4.
                options.inSampleSize = calculateInSampleSize(options, maxLongSide, maxShortSide);
            } else {
                options.inSampleSize = calculateInSampleSize(options, maxShortSide, maxLongSide);
            }

            // inSampleSize的值取2的倍数
            if (options.inSampleSize > 1 && options.inSampleSize % 2 != 0) {
                // An odd sample size above 1 is doubled: 3 becomes 6. 1 keeps the full size.
                options.inSampleSize *= 2;
            }

            // The flag must be cleared, or the second pass would again return no bitmap.
            options.inJustDecodeBounds = false;
            // A null config keeps the decoder's default pixel format.
            if (config != null) {
                options.inPreferredConfig = config;
            }

            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (Throwable t) {
                LogX.e("ImageUtils", t.getMessage());
                bitmap = null;
            }
            return bitmap;
        }
    }

    /**
     * 根据指定的图像数据和大小来读取图片
     */
    public static Bitmap readSampledBitmap(byte[] data, int reqWidth, int reqHeight, Bitmap.Config config) {
        synchronized (lock) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPurgeable = true;
            options.inInputShareable = true;

            // Unlike the file version, this one passes reqWidth and reqHeight as given, without
            // swapping them by orientation, and does not double odd sample sizes.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            if (config != null) {
                options.inPreferredConfig = config;
            }
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } catch (Throwable t) {
                LogX.e("ImageUtils", t.getMessage());
                bitmap = null;
            }
            return bitmap;
        }
    }

    /**
     * 对图片信息进行压缩
     */
    public static byte[] compress(Bitmap bmp, int quality) {
        // Not locked, since compression only writes to the in-memory stream. quality is the JPEG
        // quality handed to Bitmap.compress, normally 0 to 100.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        byte[] bs = bos.toByteArray();
        IOUtils.closeIO(bos);
        return bs;
    }

    /**
     * 对图片信息进行压缩
     */
    public static Bitmap compressToBitmap(Bitmap bmp, int quality) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        byte[] bs = bos.toByteArray();
        IOUtils.closeIO(bos);

        // Round-trips through JPEG bytes, so the returned bitmap shows the compression loss.
        // Decoding goes through readBitmap and so takes the lock.
        return readBitmap(bs);
    }

    /**
     * 保存图片的本地缓存
     */
    public static void saveBitmap(Bitmap bmp, String path, String fileName) {
        // Quality 100 keeps as much detail as JPEG allows.
        saveBitmap(bmp, path, fileName, 100);
    }

    /**
     * 保存图片的本地缓存
     */
    public static void saveBitmap(Bitmap bmp, String path, String fileName, int quality) {
        FileUtils.saveFileCache(compress(bmp, quality), path, fileName, true);
    }

    /**
     * 计算合适的图片采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int picHeight = options.outHeight;// 实际图片高度
        final int picWidth = options.outWidth;// 实际图片宽度
        int inSampleSize = 1;

        // Stays 1 when the picture fits in both dimensions; otherwise the larger rounded ratio
        // wins. For example, 1100x900 against 1000x1000 gives round(1.1) = 1 and round(0.9) = 1,
        // so 1. By contrast, 3000x1500 against 1000x1000 gives 3 and 2, so 3.
        if (picHeight > reqHeight || picWidth > reqWidth) {
            // Because of Math.round, a ratio under 1.5 becomes 1, so an image less than 1.5 times
            // the target is decoded at full size.
            final int heightRatio = Math.round((float) picHeight / (float) reqHeight); // 计算实际高度和目标高度的比率
            final int widthRatio = Math.round((float) picWidth / (float) reqWidth); // 计算实际宽度和目标宽度的比率
            inSampleSize = (heightRatio > widthRatio) ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private static final Object lock = new Object();// 读取图片锁
}
