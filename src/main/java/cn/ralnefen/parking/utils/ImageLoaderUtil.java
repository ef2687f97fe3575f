/*
 * Builds three preset Universal Image Loader display configurations. Each shows the ic_avatar
 * image while loading, for an empty URI and on failure.
 */
package cn.ralnefen.parking.utils;

import android.graphics.Bitmap;

import cn.ralnefen.parking.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageLoaderUtil {

    /**
     * Same settings as avatar_options. RGB_565 uses 2 bytes per pixel and keeps no alpha channel.
     * The no-argument cacheInMemory and cacheOnDisc calls turn caching on again, matching the
     * flags above.
     */
    public static DisplayImageOptions default_options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
            .showStubImage(R.mipmap.ic_avatar) // 设置加载中显示的图片
            .showImageForEmptyUri(R.mipmap.ic_avatar) // 设置url为空，推荐显示
            .showImageOnFail(R.mipmap.ic_avatar) // 设置加载失败时，推荐显示
            .cacheInMemory()
            .cacheOnDisc()
            .displayer(new SimpleBitmapDisplayer())
            .build();

    /**
     * Fields are public, static and non-final, so reassigning one changes the options for every
     * caller.
     */
    public static DisplayImageOptions avatar_options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
            .showStubImage(R.mipmap.ic_avatar) // 设置加载中显示的图片
            .showImageForEmptyUri(R.mipmap.ic_avatar) // 设置url为空，推荐显示
            .showImageOnFail(R.mipmap.ic_avatar) // 设置加载失败时，推荐显示
            .cacheInMemory()
            .cacheOnDisc()
            .displayer(new SimpleBitmapDisplayer())
            .build();

    /**
     * ARGB_8888 keeps an alpha channel at 4 bytes per pixel, twice RGB_565. The Displayer built
     * with 0 draws the result.
     */
    public static DisplayImageOptions roundavatar_options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_avatar) // 设置加载中显示的图片
            .showImageForEmptyUri(R.mipmap.ic_avatar) // 设置url为空，推荐显示
            .showImageOnFail(R.mipmap.ic_avatar) // 设置加载失败时，推荐显示
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new Displayer(0))
            .build();
}
