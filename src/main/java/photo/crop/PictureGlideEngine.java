package photo.crop;

import transform.GlideTransformOptions;
import transform.GlideRequestOptions;

import app.media.format.MultiDispatcher;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import compress.CompressBatch;
import compress.CompressHandler;
import compress.CompressRunnable;
import compress.CompressTask;
import compress.CompressTaskBase;

/**
 * Glide图片加载引擎
 **/
public final class PictureGlideEngine implements ImageEngine, CompressFileEngine, UriToFileTransformEngine {

    /**
     * Two independent engines share no state. sharedInstance starts null and nothing in this class
     * assigns it.
     */
    public static final PictureGlideEngine primaryInstance = new PictureGlideEngine();
    public static final PictureGlideEngine secondaryInstance = new PictureGlideEngine();
    public static PictureGlideEngine sharedInstance = null;

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Requests for a context that fails the validity check are dropped without any
        // placeholder.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Covers are decoded at 180 by 180, and grid cells at 200 by 200, which keeps thumbnails
        // small regardless of the source size.
        Glide.c(context)
                .f(context)
                .d()
                .L(url)
                .l(180, 180)
                .u()
                .A(new GlideRequestOptions(), new GlideTransformOptions(8))
                .m(android.R.drawable.ic_menu_gallery)
                .I(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.c(context)
                .f(context)
                .n(url)
                .l(200, 200)
                .b()
                .m(android.R.drawable.ic_menu_gallery)
                .I(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidthLimit, int maxHeightLimit) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.c(context)
                .f(context)
                .n(url)
                .l(maxWidthLimit, maxHeightLimit)
                .I(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.c(context)
                .f(context)
                .n(url)
                .I(imageView);
    }

    /**
     * Unlike the load methods, pause and resume do not check the context first.
     */
    @Override
    public void pauseRequests(Context context) {
        Glide.c(context)
                .f(context)
                .o();
    }

    @Override
    public void resumeRequests(Context context) {
        RequestManager requestManager = Glide.c(context).f(context);
        // 在 RequestManager 上加锁后直接恢复其请求跟踪器
        synchronized (requestManager) {
            requestManager.d.g();
        }
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {

        // The last CompressTask argument tags the source kind: 0 for File, 1 for String and 2 for
        // Uri. The index i is the item's position in source.
        CompressBatch batch$variable = new CompressBatch();
        batch$variable.context = context;
        batch$variable.tasks = new ArrayList<CompressTaskBase>();

        int i = -1;

        // 按数据类型创建对应的压缩任务
        for (Object source2 : source) {
            i++;
            // Any other element type aborts the whole batch before a single task is submitted.
            if (source2 instanceof String) {
                String source3 = (String) source2;
                batch$variable.tasks.add(new CompressTask(batch$variable, source3, i, 1));
            } else if (source2 instanceof File) {
                File source4 = (File) source2;
                batch$variable.tasks.add(new CompressTask(batch$variable, source4, i, 0));
            } else if (source2 instanceof Uri) {
                Uri source5 = (Uri) source2;
                batch$variable.tasks.add(new CompressTask(batch$variable, source5, i, 2));
            } else
                throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
        }

        MultiDispatcher sourceKeyMapper$variable = new MultiDispatcher(17);
        MultiDispatcher resultKeyMapper$variable = new MultiDispatcher(18);
        CompressCallbackHolder callbackHolder$variable = new CompressCallbackHolder(callback);
        ArrayList<CompressTaskBase> tasks$variable = batch$variable.tasks;

        CompressHandler compressHandler = new CompressHandler();
        compressHandler.ownerTag = null;
        compressHandler.sourceKeyMapper = sourceKeyMapper$variable;
        compressHandler.callbackHolder = callbackHolder$variable;
        compressHandler.sizeLimit = 200;
        compressHandler.resultKeyMapper = resultKeyMapper$variable;
        // Messages sent to this handler are processed by compressHandler on the main thread, so
        // results reach the callback there.
        compressHandler.mainHandler = new Handler(Looper.getMainLooper(), compressHandler);

        // 逐个提交压缩任务并移出队列
        if (tasks$variable != null && !tasks$variable.isEmpty()) {
            Iterator<CompressTaskBase> iterator = tasks$variable.iterator();
            while (iterator.hasNext()) {
                CompressTaskBase task = iterator.next();
                // SERIAL_EXECUTOR runs the tasks one at a time in submission order. Each runnable
                // keeps its own task reference, so removing the task from the batch list
                // afterwards does not affect it.
                AsyncTask.SERIAL_EXECUTOR.execute(new CompressRunnable(compressHandler, batch$variable.context, task));
                iterator.remove();
            }
        } else {
            // An empty source still produces one callback, with an empty key and a null result, so
            // the caller is not left waiting.
            if (callback != null) {
                callback.onCallback("", null);
            }
        }
    }

    /**
     * The copy runs on the calling thread before the callback. When call is null, no copy happens
     * at all.
     */
    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
