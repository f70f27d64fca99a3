/*
 * Shows a short text tip as a TextView placed on the activity's content FrameLayout, centred
 * horizontally just above the view returned by anchorProvider, and hides it after a delay. show
 * trims the message, drops blank input and routes showTip onto the main thread. showTip lazily
 * creates the view, makes it visible, posts a reposition, registers a global-layout listener on
 * the decor view once, and schedules a hide. hide cancels the pending hide, hides the view and
 * unregisters the listener, and the visible flag makes reposition do nothing once the tip is
 * hidden.
 */
package app.chat2;

import android.view.ViewGroup;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ToastTipController {
    public FrameLayout contentLayout;
    public TextView tipView;
    /**
     * At most one auto-hide is kept; showTip and hide cancel it before replacing or clearing it,
     * so each new tip restarts the timer.
     */
    public TipRunnable pendingHide;
    public GlobalLayoutListener layoutListener;
    public boolean visible;
    public final Activity activity;
    public final kotlin.jvm.functions.Function0 anchorProvider;
    public final Handler handler;
    public final int anchorGap;
    public final int horizontalPadding;
    public final int verticalPadding;
    public final int maxWidth;

    public ToastTipController(kotlin.jvm.functions.Function0 anchorProvider, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.anchorProvider = anchorProvider;
        // Bound to the main looper so show can hand work to the UI thread from any calling thread.
        this.handler = new Handler(Looper.getMainLooper());
        // Gap, paddings and max width are read once as pixel sizes from dimension resources.
        this.anchorGap = activity.getResources().getDimensionPixelSize(2131165740);
        this.horizontalPadding = activity.getResources().getDimensionPixelSize(2131165387);
        this.verticalPadding = activity.getResources().getDimensionPixelSize(2131165390);
        this.maxWidth = activity.getResources().getDimensionPixelSize(2131165741);
    }

    /**
     * Static entry point that takes the controller explicitly; whitespace-only messages are
     * ignored, and every tip lasts 2000 ms.
     */
    public static void show(final ToastTipController $this, final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        final String trim = StringsKt.trim((CharSequence) message).toString();
        if (trim.length() == 0) {
            return;
        }
        // On the main thread the tip is shown at once; from any other thread showTip is posted,
        // since views may only be touched on the UI thread.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            $this.showTip(2000L, trim);
        } else {
            $this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    $this.showTip(2000L, trim);
                }
            });
        }
    }

    /**
     * Can run repeatedly: each step checks for null, and the listener field is cleared before
     * removal so it is unregistered at most once.
     */
    public final void hide() {
        Runnable runnable = this.pendingHide;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        this.pendingHide = null;
        this.visible = false;
        TextView view = this.tipView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        GlobalLayoutListener globalLayoutListener = this.layoutListener;
        if (globalLayoutListener != null) {
            this.layoutListener = null;
            ViewTreeObserver it = this.activity.getWindow().getDecorView().getViewTreeObserver();
            // Calling remove on an observer that is no longer alive throws IllegalStateException,
            // so removal happens only while it is alive.
            if (it.isAlive()) {
                it.removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    }

    public final void showTip(long durationMs, final String str) {
        // Nothing is shown once the activity is finishing or destroyed.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Runnable runnable = this.pendingHide;
            if (runnable != null) {
                this.handler.removeCallbacks(runnable);
            }
            this.pendingHide = null;
            // The view is created once and reused; if the content FrameLayout cannot be found, the
            // method returns and nothing is shown.
            if (this.tipView == null) {
                FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(android.R.id.content);
                if (frameLayout == null) {
                    return;
                }
                this.contentLayout = frameLayout;
                TextView it = new TextView(this.activity);
                it.setBackgroundResource(2131231068);
                it.setTextColor(ContextCompat.getColor(it.getContext(), android.R.color.white));
                it.setTextSize(14.0f);
                it.setGravity(Gravity.CENTER);
                it.setMaxWidth(this.maxWidth);
                it.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
                it.setElevation(it.getResources().getDimension(2131165739));
                it.setVisibility(View.GONE);
                it.setImportantForAccessibility(1);
                frameLayout.addView(it, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.tipView = it;
            }
            TextView v = this.tipView;
            if (v == null) {
                return;
            }
            v.setText(str);
            v.setVisibility(View.VISIBLE);
            v.setAlpha(1.0f);
            this.visible = true;
            v.post(new TipRunnable(this, 1));
            // Registered only once per showing; hide clears the field, so the next tip registers a
            // fresh listener.
            if (this.layoutListener == null) {
                View decorView = this.activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(1, this);
                this.layoutListener = globalLayoutListener;
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
            // Code 3 runs hide, so the tip disappears durationMs after the latest show.
            this.pendingHide = new TipRunnable(this, 3);
            this.handler.postDelayed(this.pendingHide, durationMs);
        }
    }

    /**
     * Places the tip centred horizontally in the content layer and just above the anchor, with
     * both coordinates clamped to 0; does nothing while the tip is hidden or not yet created.
     */
    public final void reposition() {
        if (!this.visible) {
            return;
        }
        TextView v = this.tipView;
        if (v == null) {
            return;
        }
        FrameLayout layer = this.contentLayout;
        if (layer == null) {
            return;
        }
        // The anchor is fetched again on every call, so the tip follows whichever view the
        // provider returns at that moment.
        View anchor = (View) this.anchorProvider.invoke();
        // Before the layer has been laid out its width is 0, so the call retries in a posted task
        // (code 2) instead of measuring against nothing.
        if (layer.getWidth() <= 0) {
            layer.post(new TipRunnable(this, 2));
            return;
        }
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the tip may be as wide as the layer but no
        // wider, while its height is unbounded.
        int measureWidth = View.MeasureSpec.makeMeasureSpec(Math.max(1, layer.getWidth()), Integer.MIN_VALUE);
        int measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(measureWidth, measureHeight);
        int[] anchorLoc = new int[2];
        int[] layerLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        layer.getLocationInWindow(layerLoc);
        int tipWidth = v.getMeasuredWidth();
        int tipHeight = v.getMeasuredHeight();
        // e.g. layer width 1080 and tip width 400 give left 340; a tip wider than the layer would
        // give a negative value, which is clamped to 0.
        int left = (layer.getWidth() - tipWidth) / 2;
        if (left < 0) {
            left = 0;
        }
        // The anchor's top relative to the layer, minus tip height and gap: anchor at window y
        // 1500, layer at 100, tip 80 high and gap 16 give 1500 - 100 - 80 - 16 = 1304; a tip that
        // would rise above the layer is pinned to 0.
        int top = (anchorLoc[1] - layerLoc[1]) - tipHeight - this.anchorGap;
        if (top < 0) {
            top = 0;
        }
        v.setX(left);
        v.setY(top);
    }
}
