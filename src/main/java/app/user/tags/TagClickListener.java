/*
 * Click listener that passes a stored tag's id to a callback supplied at construction. Both
 * branches of the mode switch make the same call. They differ only in the parameter name a failed
 * null check reports, "$onRemove" for mode 0 and "$onTagClick" for any other mode.
 */
package app.user.tags;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.ixrivel.core.model.UserTag;

public final class TagClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 onAction;
    public final UserTag tag;

    public TagClickListener(Function1 function1, UserTag userTag, int mode) {
        this.mode = mode;
        this.onAction = function1;
        this.tag = userTag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        UserTag userTag = this.tag;
        Function1 function1 = this.onAction;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(function1, "$onRemove");
                Intrinsics.checkNotNullParameter(userTag, "$tag");
                // The id is read from the tag at click time, not captured when the listener is
                // built.
                function1.invoke(userTag.getId());
                return;
            default:
                Intrinsics.checkNotNullParameter(function1, "$onTagClick");
                Intrinsics.checkNotNullParameter(userTag, "$tag");
                function1.invoke(userTag.getId());
                return;
        }
    }
}
