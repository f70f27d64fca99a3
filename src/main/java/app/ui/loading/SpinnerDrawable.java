package app.ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

/** Spinner of twelve rounded bars that turns in steps of 30 degrees. */
public final class SpinnerDrawable extends PaintedDrawable implements
    Animatable, ValueAnimator.AnimatorUpdateListener {

    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotationAngle = 0;
    public final Path path = new Path();
    /**
     * The value runs from 30 to 3600 degrees. Over the 10000 ms duration that is about ten full
     * turns, one per second.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(30, 3600);

    public SpinnerDrawable() {
        super();
        animator.setDuration(10000);
        // A null interpolator makes ValueAnimator use linear timing, so every 30-degree step lasts
        // equally long.
        animator.setInterpolator(null);
        // -1 is ValueAnimator.INFINITE, so the spinner turns until stop() is called.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // Bar half-thickness is width / 22, at least 1 px. For example, 44 px wide gives 2 px and
        // 10 px wide gives 1 px.
        final float strokeWidth = Math.max(1f, (float) width / 22f);

        // The bar path depends only on size, so it is rebuilt only when the bounds change.
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            float x = width - strokeWidth;
            float y = (float) height / 2f;

            // One bar at the right edge: two end circles joined by a rectangle.
            path.addCircle(x, y, strokeWidth, Path.Direction.CW);
            path.addRect(x - 4f * strokeWidth, y - strokeWidth,
                x, y + strokeWidth, Path.Direction.CW);
            path.addCircle(x - 4f * strokeWidth, y, strokeWidth, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotationAngle, (float) width / 2f, (float) height / 2f);
        // Twelve bars, each 30 degrees on from the last and a little more opaque.
        for (int i = 0; i < 12; ++i) {
            // Alpha starts at 85 for the first bar and grows by 17 per bar, capped at 255. It
            // overwrites any alpha set through setAlpha on every draw.
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            // Rotations add up inside the save, so bar i sits at rotationAngle + 30 * (i + 1)
            // degrees.
            canvas.rotate(30f, (float) width / 2f, (float) height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int param = (Integer) animation.getAnimatedValue();
        // Rounds down to a multiple of 30, for example 59 becomes 30, so the bars jump a step at a
        // time instead of gliding.
        rotationAngle = (param / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard keeps the update listener from being added twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Listeners are removed before cancel(), so none of them hears the cancel or end
            // callbacks.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
