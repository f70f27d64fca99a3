/*
 * Combines the latest conversations, friend records, an extra lookup map and two flags into a
 * MutedConversationsUiState. Each call to invoke makes a fresh instance, copies the five arguments
 * into its fields and runs invokeSuspend at once, which never suspends. invokeSuspend first builds
 * four lookup maps keyed by friend user id: avatar, remark, nickname and spirit flag. It then
 * keeps only conversations that are muted and shown in the session list, and turns each into an
 * item through ConversationItemMapper using those maps and the current user id string.
 */
package addfriend.ui;

import kotlin.Pair;
import kotlin.Unit;
import collections.CollectionUtils;
import collections.MapUtils;
import com.ixrivel.feature.im.data.dto.SocialFriendData;
import com.ixrivel.service.im.api.ConversationVO;
import app.util3.ConversationItemMapper;
import app.util3.CurrentUserHolder;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function6;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import results.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import text.StringUtils;

public final class FriendListBuilder extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * These fields carry invoke's arguments into invokeSuspend: the conversation list, the friend
     * list, the extra map and the two flags, in argument order.
     */
    public List L$0;
    public List L$1;
    public Map L$2;
    public boolean Z$0;
    public boolean Z$1;

    public FriendListBuilder(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object conversations, Object friends, Object extras, Object firstFlag, Object secondFlag, Object continuation) {
        List list = (List) conversations;
        List list2 = (List) friends;
        Map map = (Map) extras;
        boolean z = (Boolean) firstFlag;
        boolean z2 = (Boolean) secondFlag;
        // A new instance per call keeps one combination's arguments from overwriting another's
        // fields.
        FriendListBuilder friendListBuilder = new FriendListBuilder((Continuation) continuation);
        friendListBuilder.L$0 = list;
        friendListBuilder.L$1 = list2;
        friendListBuilder.L$2 = map;
        friendListBuilder.Z$0 = z;
        friendListBuilder.Z$1 = z2;
        return friendListBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value holds a failure; on the direct call from invoke it is Unit.
        ResultUtils.throwOnFailure(obj);
        List list = this.L$0;
        List list2 = this.L$1;
        Map map = this.L$2;
        boolean z = this.Z$0;
        boolean z2 = this.Z$1;
        Iterable friends = list2;
        ArrayList avatarPairs = new ArrayList<>();
        Iterator iterator = friends.iterator();
        while (iterator.hasNext()) {
            SocialFriendData friend = (SocialFriendData) iterator.next();
            // Friends without a user id enter none of the four maps, since the id is the key.
            Long friendUserId = friend.getFriendUserId();
            Pair pair = null;
            if (friendUserId != null) {
                long friendId = friendUserId.longValue();
                String avatar = friend.getAvatar();
                String avatarUrl;
                if (avatar != null) {
                    // Whitespace is trimmed first and an empty result becomes null, so a blank
                    // avatar counts as none.
                    avatarUrl = StringUtils.trim(avatar).toString();
                    if (avatarUrl != null) {
                        if (avatarUrl.length() <= 0) {
                            avatarUrl = null;
                        }
                        String trimmedUrl;
                        String path;
                        // Placeholder avatars ("default.png") count as no avatar
                        if (avatarUrl == null || (trimmedUrl = StringUtils.trim(avatarUrl).toString()) == null
                                || (path = StringUtils.trimEnd(trimmedUrl, '/')) == null || path.length() == 0
                                || StringUtils.endsWith(StringUtils.substringAfterLast(path, '/', path), "default.png", true)
                                || StringUtils.contains(path, "avatar/default.png", true)) {
                            avatarUrl = null;
                        }
                    } else {
                        avatarUrl = null;
                    }
                } else {
                    avatarUrl = null;
                }
                // Example: "img/u1/default.png/" loses its trailing slash, its last segment ends
                // in default.png, so it is dropped; "img/u1/photo.jpg" passes and is stored under
                // the friend id.
                if (avatarUrl != null) {
                    pair = new Pair(Long.valueOf(friendId), avatarUrl);
                }
            }
            if (pair != null) {
                avatarPairs.add(pair);
            }
        }
        // Avatar map: friend id to cleaned URL, only for friends with a usable avatar.
        Map map2 = MapUtils.toMap(avatarPairs);
        ArrayList remarkPairs = new ArrayList<>();
        for (Object element : friends) {
            SocialFriendData friend = (SocialFriendData) element;
            Long friendUserId = friend.getFriendUserId();
            Pair pair = null;
            if (friendUserId != null) {
                long friendId = friendUserId.longValue();
                String remark = friend.getRemark();
                if (remark != null) {
                    String trimmedRemark = StringUtils.trim(remark).toString();
                    if (trimmedRemark != null) {
                        // Remarks follow the same trim-then-drop-empty rule, so a remark of "  "
                        // adds no entry.
                        String nonEmptyRemark = trimmedRemark.length() > 0 ? trimmedRemark : null;
                        pair = nonEmptyRemark == null ? null : new Pair(Long.valueOf(friendId), nonEmptyRemark);
                    }
                }
            }
            if (pair != null) {
                remarkPairs.add(pair);
            }
        }
        Map map3 = MapUtils.toMap(remarkPairs);
        ArrayList nicknamePairs = new ArrayList<>();
        for (Object element : friends) {
            SocialFriendData friend = (SocialFriendData) element;
            Long friendUserId = friend.getFriendUserId();
            Pair pair = null;
            if (friendUserId != null) {
                long friendId = friendUserId.longValue();
                String nickname = friend.getNickname();
                if (nickname != null) {
                    String trimmedNickname = StringUtils.trim(nickname).toString();
                    if (trimmedNickname != null) {
                        // Nicknames are cleaned the same way; a friend can be in the nickname map
                        // but not the remark map, or the other way round.
                        String nonEmptyNickname = trimmedNickname.length() > 0 ? trimmedNickname : null;
                        pair = nonEmptyNickname == null ? null : new Pair(Long.valueOf(friendId), nonEmptyNickname);
                    }
                }
            }
            if (pair != null) {
                nicknamePairs.add(pair);
            }
        }
        Map map4 = MapUtils.toMap(nicknamePairs);
        ArrayList spiritPairs = new ArrayList<>();
        for (Object element : friends) {
            SocialFriendData friend = (SocialFriendData) element;
            Long friendUserId = friend.getFriendUserId();
            Pair pair = null;
            if (friendUserId != null) {
                long friendId = friendUserId.longValue();
                // Only spirit friends get an entry, always TRUE, so absence from this map means
                // not spirit.
                if (friend.isSpirit()) {
                    pair = new Pair(Long.valueOf(friendId), Boolean.TRUE);
                }
            }
            if (pair != null) {
                spiritPairs.add(pair);
            }
        }
        Map map5 = MapUtils.toMap(spiritPairs);
        // Read once per combination and passed to every item build.
        String userId = CurrentUserHolder.getUserIdString();
        ArrayList mutedConversations = new ArrayList<>();
        for (Object element : (Iterable) list) {
            ConversationVO conversationVO = (ConversationVO) element;
            // A conversation needs both conditions; either one alone drops it, and an empty or
            // all-unmuted list gives an empty item list.
            if (conversationVO.isMuted() && conversationVO.shouldShowInSessionList()) {
                mutedConversations.add(element);
            }
        }
        // The capacity comes from CollectionUtils.sizeOrDefault on the filtered list, so the list
        // is sized before mapping.
        ArrayList items = new ArrayList<>(CollectionUtils.sizeOrDefault(mutedConversations, 10));
        for (Object element : mutedConversations) {
            ConversationVO conversationVO = (ConversationVO) element;
            // Every item gets the same four friend maps, the caller's extra map and the user id
            // string, and items keep the conversations' original order.
            items.add(ConversationItemMapper.buildConversationItem(conversationVO, map2, map3, map4, map5, map, userId));
        }
        // The two flags pass through unchanged beside the items.
        return new MutedConversationsUiState(items, z, z2);
    }
}
