package app.util3;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * The TextureView lookup of the first commit's AppUtils (an R8 merge still left out), on its own so
 * the publish screen can find the camera preview's TextureView.
 */
public final class TextureViewFinder {
    private TextureViewFinder() {
    }

    /**
     * Depth-first, in child order: returns the first TextureView found, or null.
     */
    public static final TextureView findTextureView(View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(child, "getChildAt(...)");
                TextureView found = findTextureView(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
