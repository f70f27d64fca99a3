/*
 * Removes one message row from a chat list adapter while keeping the RecyclerView's item animator
 * from running for that removal.
 */
package app.util3;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ixrivel.core.common.BaseQuickAdapter;
import com.ixrivel.feature.im.model.ImMessage;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class MessageListHelper {
    public static void removeMessageWithAnimation(BaseQuickAdapter adapter, ImMessage item, RecyclerView view) {
        // If SwipeMenuLayout has a cached view, its b() is called before the list changes.
        SwipeMenuLayout openMenu = SwipeMenuLayout.getViewCache();
        if (openMenu != null) {
            openMenu.b();
        }

        Iterator iterator = adapter.getData().iterator();

        int index;
        // The row is matched by conversation id and message scope rather than by identity, and the
        // first match wins. When nothing matches, the method returns with no change.
        for (index = 0; ; ++index) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }

            ImMessage message = (ImMessage)iterator.next();
            if (Intrinsics.areEqual(message.getConversationId(), item.getConversationId()) && message.getMsgScope() == item.getMsgScope()) {
                break;
            }
        }

        if (index < 0) {
            return;
        }

        // The animator is detached for the removal and restored through view.post, which runs
        // after the current work on the view's thread, so later changes animate again.
        RecyclerView.ItemAnimator itemAnimator = view.getItemAnimator();
        view.setItemAnimator(null);
        adapter.removeAt(index);
        view.post(() -> view.setItemAnimator(itemAnimator));
    }
}
