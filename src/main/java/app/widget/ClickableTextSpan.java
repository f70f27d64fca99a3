/*
 * Clickable text span whose click and draw behavior depend on kind. Kind 0 forwards clicks to a
 * View.OnClickListener, and kind 1 opens the spirit apply entry on a
 * FeedDiscoverSpiritHostFragment. Any other kind acts on a UserRealNameAuthActivity. Every kind
 * paints the text in the given color without an underline; kind 0 also keeps the base
 * ClickableSpan styling and clears the shadow layer. The target is held as an Object and cast on
 * each click, so its type must match the kind.
 */
package app.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.dispatch.DispatchRunnable;

import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment;
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity;

public final class ClickableTextSpan extends ClickableSpan {
    public static final int DEFAULT_KIND = 0;
    public final int color;
    public final int kind;
    public final Object target;

    /**
     * Stores the listener as a kind-0 target.
     */
    public ClickableTextSpan(View.OnClickListener linkClickListener, int color) {
        super();
        int defaultKind = DEFAULT_KIND;
        this.kind = defaultKind;
        this.target = linkClickListener;
        this.color = color;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((View.OnClickListener) this.target).onClick(view);
                return;
            case 1:
                ((FeedDiscoverSpiritHostFragment) this.target).openSpiritApplyEntry();
                return;
            default:
                // Sets suppressAgreementToggle before opening the list. It then posts
                // DispatchRunnable(22, activity) to the view's queue, so it runs after this click
                // returns.
                UserRealNameAuthActivity userRealNameAuthActivity = (UserRealNameAuthActivity) this.target;
                userRealNameAuthActivity.suppressAgreementToggle = true;
                userRealNameAuthActivity.openPersonalInfoCollectionList();
                UserRealNameAuthActivity activity = (UserRealNameAuthActivity) this.target;
                view.post(new DispatchRunnable(22, activity));
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                // The base styling goes first so the color, underline and shadow settings below
                // override it.
                super.updateDrawState(textPaint);
                textPaint.setColor(this.color);
                textPaint.setUnderlineText(false);
                textPaint.clearShadowLayer();
                return;
            case 1:
                textPaint.setUnderlineText(false);
                textPaint.setColor(this.color);
                return;
            default:
                textPaint.setUnderlineText(false);
                textPaint.setColor(this.color);
                return;
        }
    }

    /**
     * The kind must fit the target's type, or onClick throws a ClassCastException when it casts
     * the target.
     */
    public ClickableTextSpan(Object target, int color, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.color = color;
    }
}
