/*
 * Binds a thumbnail into a selectable tile. The code picks backgrounds by image or non-image
 * state, works out the width available to the tile, sizes the image container for that width, and
 * loads the reference with Glide or falls back to a drawable resource. bindSelectableImage records
 * state in view tags and passes sizing and loading to bindImage. measureAvailableWidth tries
 * progressively rougher width sources and never returns less than 1. A URL tag on the thumbnail
 * lets a repeated bind of the same reference skip reloading.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import app.common.unit.Pair2;
import app.feed.ui.ImageTagGuardCallback;
import app.feed.ui.ViewSizeWaiter;
import app.oss.OssAccessHelper;
import runtime.Checks;
import text.StringUtils;

public abstract class ImageBinder {
    /**
     * Stores isImage in a tag and picks the matching pair of backgrounds before sizing; str is the
     * image reference, and i is the drawable used when str is blank.
     */
    public static void bindSelectableImage(FrameLayout frameLayout, FrameLayout imageContainer, View view, ImageView thumbnail, boolean isImage, String str, int i) {
        frameLayout.setTag(2131362453, Boolean.valueOf(isImage));
        int containerBackground = isImage ? 2131231133 : 2131231127;
        int checkBackground = isImage ? 2131231134 : 2131231132;
        imageContainer.setBackgroundResource(containerBackground);
        view.setBackgroundResource(checkBackground);
        // Counts how often this view has been bound
        Object tag = frameLayout.getTag(2131362451);
        Integer num = tag instanceof Integer ? (Integer) tag : null;
        // A missing or non-Integer tag counts as 0, so the first bind stores 1 and each later bind
        // stores one more.
        int iIntValue = (num != null ? num.intValue() : 0) + 1;
        frameLayout.setTag(2131362451, Integer.valueOf(iIntValue));
        int iMeasureAvailableWidth = measureAvailableWidth(frameLayout);
        if (iMeasureAvailableWidth <= 0) {
            ImageTagGuardCallback imageTagGuardCallback = new ImageTagGuardCallback(frameLayout, iIntValue, isImage, imageContainer, thumbnail, str, i);
            if (measureAvailableWidth(frameLayout) > 0) {
                int iMeasureAvailableWidth2 = measureAvailableWidth(frameLayout);
                if (iMeasureAvailableWidth2 > 0) {
                    imageTagGuardCallback.invoke(Integer.valueOf(iMeasureAvailableWidth2));
                    return;
                }
                return;
            }
            frameLayout.post(new ViewSizeWaiter(0, frameLayout, imageTagGuardCallback));
            return;
        }
        // 2131231080 becomes both the placeholder and the error drawable for the load.
        bindImage(imageContainer, thumbnail, isImage, str, i, 2131231080, iMeasureAvailableWidth);
    }

    /**
     * Sizes imageContainer from width, then loads str into thumbnail at that size. Image tiles get
     * a 178:236 box aligned to the start edge; other tiles take the full width at a fixed resource
     * height.
     */
    public static void bindImage(View imageContainer, ImageView thumbnail, boolean isImage, String str, int i, int placeholder, int width) {
        int targetWidth;
        int targetHeight;
        if (isImage) {
            Context context = imageContainer.getContext();
            Checks.checkValueNotNull(context, "getContext(...)");
            // For a width of 1080 this cap comes to about 554 pixels; it is kept at 1 or more.
            int iRoundToInt = ImStartupHelpers.roundToInt(width * 0.5129683f);
            if (iRoundToInt < 1) {
                iRoundToInt = 1;
            }
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165627);
            // Image frames keep a 178:236 aspect ratio
            float baseWidth = 178;
            float baseHeight = 236;
            // The smaller scale wins, so the box fits both caps. With a width cap of 554 and a
            // height cap of 600, the scales 3.11 and 2.54 give 2.54, so the box is about 453 by
            // 600.
            float fMin = Math.min(iRoundToInt / baseWidth, dimensionPixelSize / baseHeight);
            targetWidth = ImStartupHelpers.roundToInt(baseWidth * fMin);
            if (targetWidth < 1) {
                targetWidth = 1;
            }
            targetHeight = ImStartupHelpers.roundToInt(baseHeight * fMin);
            if (targetHeight < 1) {
                targetHeight = 1;
            }
            ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
            // Existing FrameLayout params are reused; any other kind is replaced by new
            // FrameLayout params.
            FrameLayout.LayoutParams layoutParams2 = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
            if (layoutParams2 == null) {
                layoutParams2 = new FrameLayout.LayoutParams(targetWidth, targetHeight);
            }
            layoutParams2.width = targetWidth;
            layoutParams2.height = targetHeight;
            // 8388611 is Gravity.START.
            layoutParams2.gravity = 8388611;
            imageContainer.setLayoutParams(layoutParams2);
            imageContainer.requestLayout();
        } else {
            Context context2 = imageContainer.getContext();
            Checks.checkValueNotNull(context2, "getContext(...)");
            int dimensionPixelSize2 = context2.getResources().getDimensionPixelSize(2131165628);
            targetWidth = width < 1 ? 1 : width;
            ViewGroup.LayoutParams layoutParams3 = imageContainer.getLayoutParams();
            FrameLayout.LayoutParams layoutParams4 = layoutParams3 instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams3 : null;
            if (layoutParams4 == null) {
                layoutParams4 = new FrameLayout.LayoutParams(targetWidth, dimensionPixelSize2);
            }
            layoutParams4.width = targetWidth;
            layoutParams4.height = dimensionPixelSize2;
            // Gravity 0 clears any start alignment set by an earlier image bind of the same
            // container.
            layoutParams4.gravity = 0;
            imageContainer.setLayoutParams(layoutParams4);
            imageContainer.requestLayout();
            targetHeight = dimensionPixelSize2;
        }
        Pair2 size = new Pair2(Integer.valueOf(targetWidth), Integer.valueOf(targetHeight));
        int loadWidth = ((Number) size.first).intValue();
        int loadHeight = ((Number) size.second).intValue();
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (str != null && !StringUtils.isBlank(str)) {
            // Reloads only when the stored URL tag differs or the thumbnail has no drawable.
            if (!Checks.areEqual(thumbnail.getTag(2131362448), str) || thumbnail.getDrawable() == null) {
                if (ActivityCompatHelper.assertValidRequest(thumbnail.getContext())) {
                    // The tag is set just before the load starts, so the next bind with this
                    // reference can skip it.
                    thumbnail.setTag(2131362448, str);
                    // The reference is passed through OssAccessHelper.resolveRef first; override
                    // requests the box size, at least 1 by 1.
                    Glide.with(thumbnail.getContext()).load(OssAccessHelper.resolveRef(str)).placeholder(placeholder).error(placeholder).override(loadWidth < 1 ? 1 : loadWidth, loadHeight < 1 ? 1 : loadHeight).centerCrop().into(thumbnail);
                    return;
                }
                return;
            }
            return;
        }
        // Clearing the URL tag makes a later bind with any reference start a load.
        thumbnail.setTag(2131362448, null);
        if (i != 0) {
            thumbnail.setImageResource(i);
        } else {
            thumbnail.setImageResource(placeholder);
        }
    }

    /**
     * Tries, in order: the view's own width; the parent width minus the view's start and end
     * margins and its left and right padding; a measure bounded by the parent width; and finally
     * the screen width minus two side dimensions and the padding, floored at 1. With a 1080
     * parent, margins of 16 and padding of 8, the second step gives 1080 - 32 - 16 = 1032.
     */
    public static int measureAvailableWidth(View view) {
        int paddingRight;
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        ViewParent parent = view.getParent();
        View parentView = parent instanceof View ? (View) parent : null;
        if (parentView != null && parentView.getWidth() > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            int marginStart = marginLayoutParams != null ? marginLayoutParams.getMarginStart() : 0;
            int marginEnd = marginLayoutParams != null ? marginLayoutParams.getMarginEnd() : 0;
            int width = ((parentView.getWidth() - marginStart) - marginEnd) - view.getPaddingLeft();
            paddingRight = view.getPaddingRight();
            int i3 = width - paddingRight;
            if (i3 > 0) {
                return i3;
            }
        }
        if (parentView != null && parentView.getWidth() > 0) {
            // This call overwrites the view's measured size.
            view.measure(View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (view.getMeasuredWidth() > 0) {
                return view.getMeasuredWidth();
            }
        }
        // Fall back to the screen width minus the side insets
        Resources resources = view.getResources();
        int sideInsets = (resources.getDimensionPixelSize(2131165589) * 2) + 0;
        paddingRight = view.getPaddingRight();
        int iPaddingLeft = ((resources.getDisplayMetrics().widthPixels - sideInsets) - view.getPaddingLeft()) - paddingRight;
        if (iPaddingLeft < 1) {
            return 1;
        }
        return iPaddingLeft;
    }
}
