/*
 * Holds one shared helper that configures Fresco and points SimpleDraweeViews at resource, network
 * or local-file images. initializeFresco must run first, since the load methods rely on Fresco's
 * pipeline through the views. showThumb builds its own request with a decode size in pixels and
 * swaps it into the view's controller.
 */
package com.gartatec.soft.sh.union.platform.util;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * @类名: FrescoUtil
 * @包名: com.gartatec.soft.sh.union.platform.util
 * @描述: Fresco 初始化与图片加载
 */
public class FrescoUtil {
    private static FrescoUtil instance;

    private FrescoUtil() {
    }

    public static FrescoUtil getInstance() {
        if (instance == null) {
            instance = new FrescoUtil();
        }
        return instance;
    }

    /**
     * 不使用 native 代码，内存块放在 Java 堆上；必须在任何 SimpleDraweeView 创建之前调用
     */
    public void initializeFresco(Context context) {
        // Downsampling lets the resize options in showThumb shrink images while they are decoded,
        // instead of decoding them at full size.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(context, config, null, false);
    }

    public void loadResourceImage(SimpleDraweeView view, int resId) {
        view.setImageURI(Uri.parse("res:///" + resId));
    }

    public void loadNetImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    public void loadLocalImage(SimpleDraweeView view, String path) {
        // The path is wrapped in a file Uri, so it must be an absolute path on the device.
        view.setImageURI(Uri.fromFile(new File(path)));
    }

    /**
     * 按 width x height（dp）解码缩略图，减少大图占用的内存
     */
    public void showThumb(SimpleDraweeView view, String url, int width, int height) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(view.getContext(), width), DensityUtil.dp2px(view.getContext(), height)))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }
}
