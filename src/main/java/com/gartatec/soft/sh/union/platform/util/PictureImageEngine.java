/*
 * Loads images for the picture selector's views by handing a local path or content uri straight to
 * ImageView. Every load variant, whether for a long image, a folder cover or a grid cell, goes
 * through the single three-argument loadImage.
 */
package com.gartatec.soft.sh.union.platform.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;

/**
 * PictureSelector 的图片加载：本地路径或 content uri 直接交给 ImageView 显示
 */
public class PictureImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Strings the selector flags as content uris are parsed as they stand; anything else is
        // treated as a file path and turned into a file Uri.
        imageView.setImageURI(PictureMimeType.isContent(url) ? Uri.parse(url) : Uri.fromFile(new File(url)));
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The long-image view and the completion callback are left untouched; the image is set on
        // imageView just as in the plain overload.
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
