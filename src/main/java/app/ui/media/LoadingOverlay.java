/*
 * Shows a short loading animation on an ImageView: an oval in one color with a progress drawable
 * centered on top. The progress layer fades out while the oval shifts to a second color, and then
 * the caller's fallback runs. show defers the work with a post when the view has no width yet.
 * stop cancels the view's animators and any deferred post, and can restore a placeholder image.
 * Static maps and a set keyed by view hold this state and share it with ImageLoadErrorCallback.
 */
package app.ui.media;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Circular loading overlay on an image view; keeps track of the animators running per view.
 */
public abstract class LoadingOverlay {

    /**
     * Dimension used as the overlay size when the view has no width yet.
     */
    private static final int loadingHorizontalInsetRes = 2131165514;

    /**
     * Oval color at the start of the color animation.
     */
    private static final int loadingColorResId = 2131099892;

    /**
     * Oval color at the end of the color animation.
     */
    private static final int loadingHolderColorRes = 2131099856;

    /**
     * Duration of the oval's color animation; its natural end triggers the fallback.
     */
    private static final long loadingDurationMs = 220;

    /**
     * Duration of the progress layer's fade to transparent.
     */
    private static final long colorDelayMs = 180;

    /**
     * Delay before that fade, so the fade runs from 80 ms to 260 ms while the color animation ends
     * at 220 ms.
     */
    private static final long colorStartDelayMs = 80;

    /**
     * Animators started by animateIn for each view, kept so stop can cancel them.
     */
    public static final LinkedHashMap<ImageView, List<Animator>> animatorsByView = new LinkedHashMap<ImageView, List<Animator>>();

    /**
     * ImageLoadErrorCallback adds a view here to schedule only once; stop and show remove it.
     */
    public static final LinkedHashSet<ImageView> animatingViews = new LinkedHashSet<ImageView>();

    /** Actions posted by show that have not run yet, so stop can remove them. */
    private static final LinkedHashMap<ImageView, Runnable> pendingByView = new LinkedHashMap<ImageView, Runnable>();

    public static void stop(ImageView imageView, boolean clear) {
        // Cancels any ViewPropertyAnimator on the view, as well as the animators tracked here.
        imageView.animate().cancel();
        Runnable pending = pendingByView.remove(imageView);
        if (pending != null) {
            imageView.removeCallbacks(pending);
        }
        List<Animator> animators = animatorsByView.remove(imageView);
        if (animators != null) {
            Iterator<Animator> iterator = animators.iterator();
            while (iterator.hasNext()) {
                Animator animator = iterator.next();
                animator.cancel();
            }
        }
        animatingViews.remove(imageView);
        // With clear, the view gets the placeholder image, plain transforms and clicks back.
        // Without it, the loading drawable stays as it was.
        if (clear) {
            reset(imageView);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void show(ImageView imageView, Function0 fallback) {
        // Stopping first keeps repeated calls from stacking animators or deferred runs on one
        // view.
        stop(imageView, false);
        animatingViews.remove(imageView);
        // Clicks and focus stay off until reset turns them back on.
        imageView.setClickable(false);
        imageView.setFocusable(false);
        int viewWidth = imageView.getWidth();
        Integer width = viewWidth > 0 ? viewWidth : null;
        // Example: a view 96 px wide uses 96, and an unmeasured view uses the dimension resource.
        // The size is fixed here, so the deferred run keeps the resource size.
        int loadingSize = width != null ? width : imageView.getResources().getDimensionPixelSize(loadingHorizontalInsetRes);
        if (imageView.getWidth() > 0) {
            animateIn(loadingSize, imageView, fallback);
        } else {
            // Not laid out yet: run once the view has been measured.
            Runnable pending = () -> {
                pendingByView.remove(imageView);
                animateIn(loadingSize, imageView, fallback);
            };
            // Stored so stop can remove the post before it runs.
            pendingByView.put(imageView, pending);
            imageView.post(pending);
        }
    }

    public static void animateIn(final int size, final ImageView imageView, final Function0 fallback) {
        Context context = imageView.getContext();
        int loadingColorRes = loadingColorResId;
        int gradientStart = ContextCompat.getColor(context, loadingColorRes);
        Context context2 = imageView.getContext();
        int loadingHolderColorRes = LoadingOverlay.loadingHolderColorRes;
        int gradientEnd = ContextCompat.getColor(context2, loadingHolderColorRes);
        Drawable progressBackground = AppCompatResources.getDrawable(imageView.getContext(), 2131232161);
        if (progressBackground != null) {
            // mutate gives this view its own drawable state, so the alpha animation does not
            // change other users of the same resource.
            final Drawable progress = progressBackground.mutate();
            if (progress != null) {
                imageView.setAlpha(1.0f);
                imageView.setScaleX(1.0f);
                imageView.setScaleY(1.0f);
                imageView.setRotation(0.0f);
                imageView.setVisibility(View.VISIBLE);
                progress.setAlpha(255);
                GradientDrawable gradient = new GradientDrawable();
                gradient.setShape(GradientDrawable.OVAL);
                gradient.setColor(gradientStart);
                gradient.setSize(size, size);
                // The oval fills the layer, and the progress drawable sits centered at its own
                // size.
                final LayerDrawable finalDrawable = new LayerDrawable(new Drawable[]{gradient, progress});
                finalDrawable.setLayerGravity(0, Gravity.FILL);
                finalDrawable.setLayerGravity(1, Gravity.CENTER);
                finalDrawable.setBounds(0, 0, size, size);
                imageView.setImageDrawable(finalDrawable);
                ArrayList<Animator> animators = new ArrayList<Animator>();
                ObjectAnimator progressPulse = ObjectAnimator.ofInt(progress, "alpha", 255, 0);
                progressPulse.setDuration(colorDelayMs);
                progressPulse.setStartDelay(colorStartDelayMs);
                progressPulse.setInterpolator(new DecelerateInterpolator());
                animators.add(progressPulse);
                ValueAnimator colorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        gradientStart,
                        gradientEnd
                );
                colorAnimator.setDuration(loadingDurationMs);
                colorAnimator.setInterpolator(new DecelerateInterpolator());
                colorAnimator.addUpdateListener(animation -> gradient.setColor((Integer) animation.getAnimatedValue()));
                colorAnimator.addListener(new AnimatorListenerAdapter() {
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A stop cancels the animators; only a run that ends on its own hands over.
                        if (!cancelled) {
                            fallback.invoke();
                        }
                    }
                });
                animators.add(colorAnimator);
                // Registered before start, so a stop at any point finds the animators.
                animatorsByView.put(imageView, animators);
                for (Animator animator : animators) {
                    animator.start();
                }
                return;
            }
        }
        // Without the progress drawable no animation runs, and the fallback is invoked at once.
        fallback.invoke();
    }

    public static void reset(ImageView imageView) {
        // Placeholder image shown after a stop with clear.
        imageView.setImageResource(2131231075);
        imageView.setAlpha(1.0f);
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setRotation(0.0f);
        imageView.setClickable(true);
        imageView.setFocusable(true);
    }
}
