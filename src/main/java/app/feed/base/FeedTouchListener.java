/*
 * One RecyclerView item-touch listener whose behaviour is picked by mode, with target cast on
 * every event to the type that mode needs: FeedVideoPlayerController for modes 0 and 1,
 * SystemNotifyListActivity otherwise. Modes 0 and 1 read and update the controller's touch fields
 * (touchEnabled, downX, downY, loadMoreRequested, currentPosition) the same way the controller's
 * own listeners do, so either can drive that state. A target of the wrong type throws
 * ClassCastException on the first intercepted event. Only mode 0 can return true.
 */
package app.feed.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.im.R;
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity;
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListAdapter;

import androidx.recyclerview.widget.ListAdapter;

public final class FeedTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final int mode;
    /**
     * Not checked in the constructor; its type must match mode.
     */
    public final Object target;

    public FeedTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // Mode 0 swallows feed touches while touch is disabled, mode 1 tracks vertical swipes on the feed,
    // any other mode clears the selected notice text when a touch lands outside it.
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Returning true claims the rest of the gesture for this listener's onTouchEvent,
                // which SimpleOnItemTouchListener leaves empty, so neither the rows nor the list
                // react.
                return !((FeedVideoPlayerController) this.target).touchEnabled;
            case 1: {
                int actionMasked = motionEvent.getActionMasked();
                // 0 is ACTION_DOWN: record the start point and allow one load-more request for
                // this gesture.
                if (actionMasked == 0) {
                    FeedVideoPlayerController controller = (FeedVideoPlayerController) this.target;
                    controller.downX = motionEvent.getX();
                    controller.downY = motionEvent.getY();
                    controller.loadMoreRequested = false;
                    ViewParent parent = recyclerView.getParent();
                    if (parent != null) {
                        // Undoes any lock from the previous gesture, so parents may intercept
                        // again until the drag proves vertical.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                } else if (actionMasked == 2) {
                    FeedVideoPlayerController controller = (FeedVideoPlayerController) this.target;
                    float dx = Math.abs(motionEvent.getX() - controller.downX);
                    float dy = Math.abs(motionEvent.getY() - controller.downY);
                    int touchSlop = controller.touchSlop;
                    // Keep vertical drags inside the feed
                    if (dy > touchSlop && dy > dx) {
                        ViewParent parent = recyclerView.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Negative when the finger moves up; with touchSlop 8, down at y 500 and a
                    // move to y 490 gives -10, which is not above -8, so the last-item check
                    // passes.
                    float deltaY = motionEvent.getY() - controller.downY;
                    // onLoadMore fires only while canLoadMore returns true.
                    if (((Boolean) controller.canLoadMore.invoke()).booleanValue()) {
                        ListAdapter diffListAdapter = controller.adapter;
                        // Upward swipe past the slop on the last item
                        if (diffListAdapter.getItemCount() > 0 && controller.currentPosition == diffListAdapter.getItemCount() - 1 && !(deltaY > -touchSlop) && !controller.loadMoreRequested) {
                            // Set before the callback so later moves in the same gesture cannot
                            // call onLoadMore again.
                            controller.loadMoreRequested = true;
                            controller.onLoadMore.invoke();
                        }
                    }
                }
                return false;
            }
            default:
                // Only ACTION_DOWN is inspected; moves and lifts never clear the selection.
                if (motionEvent.getActionMasked() == 0) {
                    SystemNotifyListAdapter systemNotifyListAdapter = ((SystemNotifyListActivity) this.target).adapter;
                    TextView focusedContentView = systemNotifyListAdapter.focusedContentView;
                    if (focusedContentView != null) {
                        // findChildViewUnder takes list-local coordinates, while the bounds test
                        // below uses raw screen coordinates against getLocationOnScreen.
                        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                        if (child != null) {
                            View contentView = (TextView) child.findViewById(R.id.tv_content);
                            if (contentView == focusedContentView) {
                                int[] location = new int[2];
                                contentView.getLocationOnScreen(location);
                                // A touch inside the focused text keeps its selection
                                if (motionEvent.getRawX() >= location[0]
                                        && motionEvent.getRawX() <= contentView.getWidth() + location[0]
                                        && motionEvent.getRawY() >= location[1]
                                        && motionEvent.getRawY() <= contentView.getHeight() + location[1]) {
                                    return false;
                                }
                            }
                        }
                        // Reached for a touch on another row, on empty space, or outside the
                        // focused text's bounds.
                        systemNotifyListAdapter.clearSelectedText();
                    }
                }
                return false;
        }
    }
}
