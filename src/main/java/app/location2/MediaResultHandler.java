/*
 * Turns the picture selector's multi-item result into two lists for onComplete: the Uri of each
 * item that MediaPicker.resolveUri can resolve, and a video flag per item. Cancellation goes to
 * the optional onCancelled. Video detection uses the MIME type first, then the duration, then the
 * file extension of the available path or the plain path.
 */
package app.location2;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaResultHandler implements OnResultCallbackListener<LocalMedia> {
    public final Context context;
    public final kotlin.jvm.functions.Function2 onComplete;
    public final kotlin.jvm.functions.Function0 onCancelled;

    @Override
    public final void onCancel() {
        if (onCancelled != null) {
            onCancelled.invoke();
        }
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> medias) {
        // A null result list is treated as empty, which leads to the toast branch below.
        List validMedias = medias != null ? medias : CollectionsKt.emptyList();

        ArrayList<Uri> uriList = new ArrayList();
        for (LocalMedia media : (Iterable<LocalMedia>) validMedias) {
            // Items whose Uri cannot be resolved are dropped from uriList, without any message.
            Uri uri = MediaPicker.resolveUri(media);
            if (uri != null) {
                uriList.add(uri);
            }
        }
        // With no resolvable item, a toast shows a fixed string and onComplete
        // is not invoked.
        if (uriList.isEmpty()) {
            WeakReference lastToast = ToastHelper.currentToast;
            ToastHelper.showMessage(context, context.getString(2131951882));
        } else {
            // One flag is added per item of validMedias, in input order, so the flags follow the
            // input list and not uriList.
            ArrayList<Boolean> videoFlags = new ArrayList<Boolean>(CollectionsKt.collectionSizeOrDefault(validMedias, 10));
            for (LocalMedia media : (Iterable<LocalMedia>) validMedias) {
                String rawMime = media.getMimeType();
                // Lower-casing with Locale.ROOT makes a type such as "Video/MP4" match; a null
                // MIME type becomes "" and never matches.
                String lowerMime = rawMime != null ? rawMime.toLowerCase(Locale.ROOT) : null;
                if (lowerMime == null) {
                    lowerMime = "";
                }
                boolean isMimeVideo = StringsKt.startsWith(lowerMime, "video", false);
                // The flag stays true when the MIME type starts with "video" or the duration is
                // positive; only otherwise is the path checked.
                boolean isVideo = true;
                // Without a video MIME type or a duration, fall back to the file extension
                if (!isMimeVideo && media.getDuration() <= 0) {
                    String candidate = media.getAvailablePath();
                    String resolvedPath = candidate != null ? candidate.toLowerCase(Locale.ROOT) : null;
                    if (resolvedPath == null) {
                        resolvedPath = "";
                    }
                    // An empty or null available path falls back to getPath, which is also
                    // lower-cased; if both are missing the path is "" and the item is not a video.
                    if (resolvedPath.length() == 0) {
                        String fallbackPath = media.getPath();
                        String lowerFallback = fallbackPath != null ? fallbackPath.toLowerCase(Locale.ROOT) : null;
                        resolvedPath = lowerFallback != null ? lowerFallback : "";
                    }
                    // Example: MIME "image/jpeg", duration 0, path "/dcim/CLIP.MOV" lower-cases to
                    // "/dcim/clip.mov", which ends with ".mov", so the flag is true.
                    if (StringsKt.endsWith(resolvedPath, ".mp4", false) || StringsKt.endsWith(resolvedPath, ".mov", false)
                        || StringsKt.endsWith(resolvedPath, ".3gp", false) || StringsKt.endsWith(resolvedPath, ".mkv", false)
                        || StringsKt.endsWith(resolvedPath, ".webm", false)) {
                        isVideo = true;
                    } else {
                        isVideo = false;
                    }
                }
                videoFlags.add(isVideo);
            }
            // onComplete receives the Uri list first and the flag list second.
            onComplete.invoke(uriList, videoFlags);
        }
    }

    /**
     * The activity itself is kept as the context and is used for getString and the toast.
     */
    public MediaResultHandler(FragmentActivity activity, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function0 function0) {
        this.context = activity;
        this.onComplete = function2;
        this.onCancelled = function0;
    }
}
