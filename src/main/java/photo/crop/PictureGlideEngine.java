/*
 * Serves the picture selector library as its image loader, file compressor and sandbox copier.
 * Load methods draw URLs into ImageViews through Glide, and compression hands a list of URIs to
 * Luban and reports each result by key. The transform copies a path into the app sandbox. Three
 * static fields hold instances: the two final ones are distinct objects, and the third starts as
 * null.
 */
package photo.crop;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Glide图片加载引擎
 **/
public final class PictureGlideEngine implements ImageEngine, CompressFileEngine, UriToFileTransformEngine {

    public static final PictureGlideEngine primaryInstance = new PictureGlideEngine();
    public static final PictureGlideEngine secondaryInstance = new PictureGlideEngine();
    public static PictureGlideEngine sharedInstance = null;

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Each load method returns without loading when the context fails the library's request
        // check.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Glide scales the 180 by 180 target by the 0.5 multiplier, so covers decode at about 90
        // by 90 pixels. Center crop runs before the 8 pixel rounded corners, so the rounding
        // applies to the cropped square.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(android.R.drawable.ic_menu_gallery)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells use a fixed 200 by 200 target with center crop, showing the platform gallery
        // icon while loading.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(android.R.drawable.ic_menu_gallery)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidthLimit, int maxHeightLimit) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The caller's limits become Glide's target size, which bounds the decoded image.
        Glide.with(context)
                .load(url)
                .override(maxWidthLimit, maxHeightLimit)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context)
                .pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        RequestManager requestManager = Glide.with(context);
        // 在 RequestManager 上加锁后直接恢复其请求跟踪器
        synchronized (requestManager) {
            requestManager.resumeRequests();
        }
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {

        // An empty list is reported as one callback with an empty key and a null path, and Luban
        // is never started.
        if (source.isEmpty()) {
            if (callback != null) {
                callback.onCallback("", null);
            }
            return;
        }
        // Luban runs the tasks one at a time and reports each result on the main thread; files
        // under 200 KB are kept as they are.
        Luban.with(context).load(source).ignoreBy(200).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String key, File compressFile) {
                // Each successful entry reports its key with the compressed file's absolute path.
                if (callback != null) {
                    callback.onCallback(key, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String key, Throwable e) {
                // A failed entry reports its key with a null path instead of passing on the error.
                if (callback != null) {
                    callback.onCallback(key, null);
                }
            }
        }).launch();
    }

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        // The copy runs on the calling thread, and its result goes straight to the callback; with
        // a null callback, no copy is made.
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
