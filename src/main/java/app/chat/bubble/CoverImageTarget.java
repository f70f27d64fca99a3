/*
 * Image-load target that, once a thumbnail file arrives, reads its pixel size, records it in
 * MediaFileUtils.thumbnailCache, and resizes the container to a display size from
 * SizeUtils.thumbnailSize. Only after that does it ask the binder to load the cover URL into the
 * image view. The container's tag is a guard shared with whoever binds the view: work runs only
 * while the tag still equals expectedTag, checked before reading the file and again after the
 * relayout. A failed load leaves the container untouched.
 */
package app.chat.bubble;

import app.common.cache.CacheKeyUtils;
import target.ImageTarget;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.chat.media.MediaFileUtils;
import app.common.unit.Pair2;
import app.util3.SizeUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

/**
 * 缩略图文件加载完成后，读取真实尺寸并重新计算布局、加载封面的 Target。
 */
public final class CoverImageTarget extends ImageTarget {
    public final View container;
    /**
     * Tag the container must still carry for the result to be applied; if the container now
     * carries another tag, the file result is dropped.
     */
    public final String expectedTag;
    public final ChatMessageBinder adapter;
    public final ImageView imageView;
    public final String coverUrl;
    /**
     * Passed unchanged to ChatMessageBinder.loadImage as its last argument.
     */
    public final Function1 onLoaded;

    public CoverImageTarget(FrameLayout container, String str, ChatMessageBinder chatAdapter, ImageView ivThumb, String newCoverUrl, Function1 clickActionListener) {
        super();
        this.container = container;
        this.expectedTag = str;
        this.adapter = chatAdapter;
        this.imageView = ivThumb;
        this.coverUrl = newCoverUrl;
        this.onLoaded = clickActionListener;
    }

    @Override
    public void onResourceReady(Object resource) {
        File file = (File) resource;
        Object obj = container.getTag();
        // Skips everything when the container has been rebound to a different tag since the load
        // started.
        if (Intrinsics.areEqual(obj, expectedTag)) {
            MediaFileUtils mediaFileUtils = MediaFileUtils.instance;
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            Pair2 imgSize = MediaFileUtils.readImageSize(absolutePath);
            Integer iw = (Integer) imgSize.first;
            Integer ih = (Integer) imgSize.second;
            // Sizes are applied only when both dimensions are known and positive. A file whose
            // size can't be read, or reads as 0 x 0, leaves layout and cover as they were.
            if (iw != null && ih != null) {
                int w = iw.intValue();
                int h = ih.intValue();
                if (w > 0 && h > 0) {
                    // The size is cached under a key built from expectedTag, and an empty key is
                    // not stored.
                    String realCoverKey = CacheKeyUtils.buildCacheKey(expectedTag, "coverUrl", expectedTag);
                    if (realCoverKey.length() != 0 && w > 0 && h > 0) {
                        MediaFileUtils.thumbnailCache.put(realCoverKey, new Pair2(iw, ih));
                    }
                    ChatMessageBinder chatAdapter = adapter;
                    chatAdapter.getClass();
                    // thumbnailSize turns the pixel size into a display size in dp, which dpToPx
                    // then converts to pixels for this context.
                    kotlin.Pair adjustedSize = SizeUtils.thumbnailSize(w, h);
                    int displayWidth = ((Number) adjustedSize.getFirst()).intValue();
                    int displayHeight = ((Number) adjustedSize.getSecond()).intValue();
                    Context context = container.getContext();
                    // Assumes the container already has layout params; they are edited in place
                    // and assigned back.
                    ViewGroup.LayoutParams newLayoutParams = container.getLayoutParams();
                    Intrinsics.checkNotNull(context);
                    newLayoutParams.width = SizeUtils.dpToPx(context, displayWidth);
                    newLayoutParams.height = SizeUtils.dpToPx(context, displayHeight);
                    container.setLayoutParams(newLayoutParams);
                    // Both the container and its parent are asked to lay out again, so the
                    // surrounding view picks up the new size.
                    container.requestLayout();
                    ViewParent parent = container.getParent();
                    View parentView = parent instanceof View ? (View) parent : null;
                    if (parentView != null) {
                        parentView.requestLayout();
                    }
                    // 调整布局后再次校验 Tag
                    if (Intrinsics.areEqual(container.getTag(), expectedTag)) {
                        chatAdapter.loadImage(imageView, coverUrl, false, onLoaded);
                    }
                }
            }
        }
    }

    /**
     * A failed thumbnail load does nothing, so the container keeps its previous size and no cover
     * load starts.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
    }
}
