/*
 * Turns an IM conversation list item into actions: notifyConversations reports unread
 * conversations to a caller-supplied callback, and openConversation opens the matching chat screen
 * through a route postcard. Both branch on isSystemConversation. A system item stands for every
 * system conversation id of the signed-in user in the first method, and opens the system
 * notification list in the second. Any other item is handled by its own conversation id, and the
 * item's message scope goes along in both paths.
 */
package app.util3;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixrivel.feature.im.model.ImMessage;
import com.ixrivel.service.im.protocol.ImConversationIds;

import java.util.Iterator;

import hashing.HashUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConversationRouter {

    /**
     * dispatcher gets a conversation id and the item's message scope, and its return value is
     * ignored; an item with a zero or negative unread count produces no calls at all.
     */
    public static void notifyConversations(ImMessage item, Function2<? super String, ? super Integer, ?> dispatcher) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getUnreadCount() <= 0) {
            return;
        }
        if (item.isSystemConversation()) {
            long userId = AuthSession.getUserId();
            // One dispatcher call per system conversation id of the current user, all with the
            // same scope.
            Iterator<String> it2 = ImConversationIds.INSTANCE.allSystemConversationIds(userId).iterator();
            while (it2.hasNext()) {
                dispatcher.invoke(it2.next(), item.getMsgScope());
            }
        } else {
            dispatcher.invoke(item.getConversationId(), item.getMsgScope());
        }
    }

    public static void openConversation(Context context, ImMessage item) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.isSystemConversation()) {
            HashUtils.buildPostcard("/im/system_notify_list_activity").navigation(context);
            return;
        }
        String avatar = item.getAvatar();
        // Private conversations get their own detail route, but both routes receive the same
        // extras.
        Postcard postcardWithLong = HashUtils.buildPostcard(item.isPrivateConversation() ? "/im/private_space_chat_detail_activity"
                        : "/im/chat_detail_activity")
                .withString("conversationId", item.getConversationId())
                .withInt("conversationType", item.getConversationType())
                .withString("userName", item.displayName())
                .withString("userAvatar", avatar == null ? "" : avatar)
                .withInt("msgScope", item.getMsgScope())
                .withInt("entryUnreadCount", Math.max(
                        item.getUnreadCount(),
                        0))
                .withLong(
                        "entryLastReadSeq",
                        RangeUtilsKt.maxOfLong(item.getLastReadSeq(), 0L));
        if (item.isGroupChat()) {
            Number groupId = ImConversationIds.INSTANCE.resolveGroupId(
                    item.getConversationId());
            // groupId is added only when resolveGroupId returns non-null, while groupName is added
            // for every group chat.
            if (groupId != null) {
                postcardWithLong.withLong("groupId", groupId.longValue());
            }
            postcardWithLong.withString("groupName", item.displayName());
        }
        postcardWithLong.navigation(context);
    }
}
