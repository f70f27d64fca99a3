/*
 * Receives the picture selector's result and converts it into the shape chosen by resultType
 * before calling onSuccess. Uri shapes go through MediaPicker.resolveUri and PickedMedia shapes
 * through MediaPicker.buildResult. Items that convert to null are skipped in the list shapes. The
 * single shapes look only at the first item. Cancellation is forwarded to the optional
 * onCancelled.
 */
package app.location2;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * resultType picks the result shape: 0 a single Uri, 1 a list of Uris, 2 a single PickedMedia,
 * anything else a list of PickedMedia. When nothing usable comes back, the string limit is shown
 * as a toast and onSuccess is not called.
 */
public final class MediaSelectCallback implements OnResultCallbackListener<LocalMedia> {
    public final Context context;
    /**
     * Passed to Context.getString, so it holds a string resource id, not a count.
     */
    public final int limit;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final kotlin.jvm.functions.Function0 onCancelled;
    public final int resultType;

    @Override
    public final void onCancel() {
        // Every resultType branch does the same thing: it calls onCancelled if one was given.
        int type = resultType;
        kotlin.jvm.functions.Function0 callback = onCancelled;
        if (type != 0) {
            if (type == 1) {
                if (callback != null) {
                    callback.invoke();
                }
            } else if (type == 2) {
                if (callback != null) {
                    callback.invoke();
                }
            } else {
                if (callback != null) {
                    callback.invoke();
                }
            }
        } else if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> mediaList) {
        // Both results start as null, so a null mediaList in the single-item shapes falls through
        // to the toast.
        PickedMedia imageResult = null;
        Uri uriResult = null;

        int type = resultType;
        kotlin.jvm.functions.Function1 success = onSuccess;
        Context ctx = context;
        int emptyLimit = limit;

        if (type != 0) {
            if (type == 1) {
                List<Uri> result;
                if (mediaList != null) {
                    result = new ArrayList<Uri>();
                    for (LocalMedia item : mediaList) {
                        // For type 1, items that resolveUri maps to null are skipped; the toast
                        // appears only when none of them resolves.
                        uriResult = MediaPicker.resolveUri(item);
                        if (uriResult != null) {
                            result.add(uriResult);
                        }
                    }
                } else {
                    result = null;
                }
                // A null mediaList becomes an empty list here, so it also ends in the toast.
                if (result == null) {
                    result = CollectionsKt.emptyList();
                }
                if (result.isEmpty()) {
                    WeakReference lastToast = ToastHelper.currentToast;
                    ToastHelper.showMessage(ctx, ctx.getString(emptyLimit));
                } else {
                    success.invoke(result);
                }
            } else if (type == 2) {
                if (mediaList != null) {
                    // Type 2 looks only at the first item. If buildResult returns null for that
                    // item, the toast is shown even when later items could be built.
                    LocalMedia first = (LocalMedia) CollectionsKt.firstOrNull(mediaList);
                    if (first != null) {
                        imageResult = MediaPicker.buildResult(first);
                    } else {
                        imageResult = null;
                    }
                }
                if (imageResult == null) {
                    WeakReference lastToast = ToastHelper.currentToast;
                    ToastHelper.showMessage(ctx, ctx.getString(emptyLimit));
                } else {
                    success.invoke(imageResult);
                }
            } else {
                // Any resultType other than 0, 1 or 2 builds a PickedMedia for each item and drops
                // the null ones. Example: three items, one of which builds to null, gives
                // onSuccess a list of two.
                List<PickedMedia> pickedList;
                if (mediaList != null) {
                    pickedList = new ArrayList<PickedMedia>();
                    for (LocalMedia item : mediaList) {
                        PickedMedia pm = MediaPicker.buildResult(item);
                        if (pm != null) {
                            pickedList.add(pm);
                        }
                    }
                } else {
                    pickedList = null;
                }
                if (pickedList == null) {
                    pickedList = CollectionsKt.emptyList();
                }
                if (pickedList.isEmpty()) {
                    WeakReference lastToast = ToastHelper.currentToast;
                    ToastHelper.showMessage(ctx, ctx.getString(emptyLimit));
                } else {
                    success.invoke(pickedList);
                }
            }
        } else {
            if (mediaList != null) {
                // Type 0 mirrors type 2 but uses resolveUri, so only the first item's Uri can be
                // returned.
                LocalMedia first = (LocalMedia) CollectionsKt.firstOrNull(mediaList);
                if (first != null) {
                    uriResult = MediaPicker.resolveUri(first);
                } else {
                    uriResult = null;
                }
            }
            if (uriResult == null) {
                WeakReference lastToast = ToastHelper.currentToast;
                ToastHelper.showMessage(ctx, ctx.getString(emptyLimit));
            } else {
                success.invoke(uriResult);
            }
        }
    }

    /**
     * Parameter order is context, limit (the string id), onSuccess, onCancelled, then resultType
     * last.
     */
    public MediaSelectCallback(Context context, int i, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, int i2) {
        this.resultType = i2;
        this.context = context;
        this.limit = i;
        this.onSuccess = function1;
        this.onCancelled = function0;
    }
}
