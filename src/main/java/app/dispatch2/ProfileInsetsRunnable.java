package app.dispatch2;

import android.view.View;

/**
 * Posted task for {@link StickyBarController}: kind 0 applies the minimum height, any other
 * kind pads the profile pager at the bottom by the sticky container's height.
 */
public final class ProfileInsetsRunnable implements Runnable {

    public final StickyBarController owner;
    public final int kind;

    public ProfileInsetsRunnable(StickyBarController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.applyMinHeight();
                return;
            default:
                // Zero means the container is not measured yet, and the padding stays as it is.
                int measuredHeight = owner.stickyContainer.getHeight();
                if (measuredHeight > 0) {
                    View vpContent = owner.binding.vpFriendProfileContent;
                    // Padding is set only when it changes, which avoids a new layout pass on every
                    // post.
                    if (vpContent.getPaddingBottom() != measuredHeight) {
                        vpContent.setPadding(
                                vpContent.getPaddingLeft(),
                                vpContent.getPaddingTop(),
                                vpContent.getPaddingRight(),
                                measuredHeight);
                    }
                }
        }
    }
}
