/*
 * Opens the chat detail screen for a forward recipient through a route postcard. The trimmed
 * conversation id, its type and the display name are always sent. Space type 1 picks the
 * private-space route. Group conversations also carry a group name and, when one can be resolved,
 * a group id.
 */
package app.util3;

import android.content.Context;

import app.chat.ChatForwardRecipient;
import app.common.AppHelper;
import com.alibaba.android.arouter.facade.Postcard;
import com.ixrivel.service.im.protocol.ImConversationIds;

import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * 聊天详情路由统一辅助：统一管理不同空间场景下的聊天详情入口。
 */
public abstract class ChatDetailNavigator {

    /**
     * Only context is null-checked, and target must be non-null because its fields are read
     * directly.
     */
    public static void openChatDetail(Context context,
                                      ChatForwardRecipient target,
                                      int spaceType) {
        Intrinsics.checkNotNullParameter(context, "context");
        String conversationId = StringUtils.trim(target.conversationId).toString();
        // An id that is empty after trimming, such as "  ", ends the call without navigating.
        if (conversationId.length() == 0) {
            return;
        }
        String routePath = (spaceType == 1)
                ? "/im/private_space_chat_detail_activity"
                : "/im/chat_detail_activity";
        Postcard card = AppHelper.Companion.buildPostcard(routePath)
                .withString("conversationId", conversationId)
                .withInt("conversationType", target.conversationType)
                .withString("userName", target.displayName);
        if (target.conversationType == 1) {
            // The groupId extra is added only when the resolver returns a value, but groupName is
            // set for every group conversation.
            Number groupId = ImConversationIds.INSTANCE.resolveGroupId(conversationId);
            if (groupId != null) {
                card.withLong("groupId", groupId.longValue());
            }
            card.withString("groupName", target.displayName);
        }
        card.navigation(context);
    }
}
