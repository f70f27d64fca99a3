/*
 * A clickable text span whose behaviour is fixed by the constructor used. In mode 0, a click
 * performs an accessibility action on a VirtualNode and the span draws with default styling. In
 * mode 1, a click opens a legal document from a LoginActivity and the span draws in a given color
 * without underline.
 */
package app.ui.compat;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util3.Router;

import com.ixrivel.feature.user.ui.auth.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableSpanImpl extends ClickableSpan {
    public static final int $r8$clinit;
    public final int mode;
    /**
     * Holds the action id in mode 0 and the text color in mode 1.
     */
    public final int color;
    public final int spanId;
    public final Object target;

    static {
        $r8$clinit = 0;
    }

    public ClickableSpanImpl(int spanId, VirtualNode node, int action) {
        this.mode = 0;
        this.spanId = spanId;
        this.target = node;
        this.color = action;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                Bundle arguments = new Bundle();
                // The span id travels in the arguments bundle so the node's action handler can
                // tell which span was clicked.
                arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
                ((VirtualNode) this.target).info.performAction(this.color, arguments);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                LoginActivity activity = (LoginActivity) this.target;
                // The flag is raised before the document opens and cleared by a posted runnable.
                // It therefore stays set for the rest of the current click handling and drops on a
                // later pass of the view's message queue.
                activity.suppressAgreementToggle = true;
                Router.openLegalDocument(this.spanId);
                view.post(() -> activity.suppressAgreementToggle = false);
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setUnderlineText(false);
                ds.setColor(this.color);
                return;
            default:
                super.updateDrawState(ds);
                return;
        }
    }

    public ClickableSpanImpl(LoginActivity loginActivity, int type, int documentTypeChat) {
        this.mode = 1;
        this.target = loginActivity;
        this.spanId = type;
        this.color = documentTypeChat;
    }
}
