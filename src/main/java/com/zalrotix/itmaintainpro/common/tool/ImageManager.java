/*
 * Singleton front end to Universal Image Loader with two option sets: one shows the default
 * portrait and one the default picture while loading, for empty URLs and on failure, both caching
 * in memory and on disk. It also scales bitmaps so the longer side is 120 px for share thumbnails.
 * The loader must be initialized before any display call.
 */
package com.zalrotix.itmaintainpro.common.tool;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalrotix.itmaintainpro.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片显示（Universal Image Loader，由 ITApplication 初始化）
 */
public class ImageManager {
    private static final ImageManager instance = new ImageManager();
    private final DisplayImageOptions headOptions = options(R.drawable.morentouxiang);
    private final DisplayImageOptions picOptions = options(R.drawable.default_pic);

    public static ImageManager getInstance() {
        return instance;
    }

    private static DisplayImageOptions options(int defaultRes) {
        // One drawable serves all three states: loading, empty URI and failure.
        return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** 头像，默认显示默认头像 */
    public void displayUserHeadImg(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view, headOptions);
    }

    /** 普通图片，默认显示默认图片 */
    public void displayImgNoHead(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view, picOptions);
    }

    /** 分享用缩略图：长边缩到 120 像素 */
    public Bitmap createBitmapThumbnail(Bitmap bitmap, boolean needRecycle) {
        // 120 divided by the longer side: a 1000x500 bitmap gets 0.12, so 120x60.
        float scale = 120f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Each side is at least 1 px: 10000x10 scales the short side to 0.12, which rounds to 0
        // and becomes 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // createScaledBitmap can return the same bitmap when no resize is needed, so the source is
        // recycled only when a new one was made.
        if (needRecycle && thumb != bitmap) {
            bitmap.recycle();
        }
        return thumb;
    }
}
