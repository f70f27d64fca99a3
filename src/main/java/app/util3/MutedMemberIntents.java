/*
 * Builds SocialGroupMemberData lists for a group and carries muted members in Intent extras.
 * putMutedMembers stores three parallel arrays under the result_muted_user_* keys, putMutedUserIds
 * stores only the id array, and extractMutedMembers rebuilds members from them by index.
 * buildGroupMembers instead takes names and avatars from a friend list keyed by friend user id.
 */
package app.util3;

import android.content.Intent;

import com.ixrivel.feature.im.data.dto.SocialGroupMemberData;
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;

public abstract class MutedMemberIntents {
    public static ArrayList buildGroupMembers(long groupId, List userIds, List allFriends) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        Intrinsics.checkNotNullParameter(allFriends, "allFriends");
        int capacity = ImStartupHelpers.expectedSizeToCapacity(CollectionUtils.sizeOrDefault(allFriends, 10));
        // Capacity is floored at 16. Friends that share a user id collapse to the last one put.
        // The lookup below passes a boxed Long, so a friend is found only when its key equals that
        // Long.
        LinkedHashMap friendMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object obj : allFriends) {
            friendMap.put(((CreateGroupChatFriendItem) obj).getFriendUserId(), obj);
        }
        // The output follows userIds order with one entry per id, duplicates included. Ids with no
        // matching friend get a null name and avatar.
        ArrayList destination = new ArrayList(CollectionUtils.sizeOrDefault(userIds, 10));
        for (Object item : userIds) {
            long it = ((Number) item).longValue();
            CreateGroupChatFriendItem friend = (CreateGroupChatFriendItem) friendMap.get(it);
            String name = friend != null ? friend.getName() : null;
            // Blank avatar URLs are passed on as null
            String avatarUrl;
            if (friend == null || (avatarUrl = friend.getAvatarUrl()) == null || avatarUrl.length() <= 0) {
                avatarUrl = null;
            }
            destination.add(new SocialGroupMemberData(String.valueOf(groupId), String.valueOf(it), name, avatarUrl, null, null, null, null, 0, 1, null, null, 0, null, null, 0));
        }
        return destination;
    }

    public static List extractMutedMembers(Intent data, long groupId) {
        List empty = EmptyList.INSTANCE;
        if (data != null) {
            long[] mutedIds = data.getLongArrayExtra("result_muted_user_ids");
            if (mutedIds != null) {
                // A null intent, an absent id array and an empty id array all return the same
                // EmptyList.
                if (mutedIds.length == 0) {
                    return empty;
                }
                String[] names = data.getStringArrayExtra("result_muted_user_names");
                String[] avatars = data.getStringArrayExtra("result_muted_user_avatars");
                ArrayList members = new ArrayList(mutedIds.length);
                int index = 0;
                // Names and avatars are matched by position, and a missing or shorter array gives
                // null there. For example, ids [5, 7] with names ["a"] give the names "a" and
                // null.
                for (long mutedId : mutedIds) {
                    int nextIndex = index + 1;
                    members.add(new SocialGroupMemberData(String.valueOf(groupId), String.valueOf(mutedId),
                            names != null ? (String) ArraysKt.getOrNull(names, index) : null,
                            avatars != null ? (String) ArraysKt.getOrNull(avatars, index) : null, null, null,
                            null, null, 0, 1, null, null, 0, null, null, 0));
                    index = nextIndex;
                }
                return members;
            }
        }
        return empty;
    }

    /** The picked user ids under the key extractMutedMembers reads. */
    public static void putMutedUserIds(Intent intent, List userIds) {
        long[] ids = new long[userIds.size()];
        // Each element goes through its string form, so Integer 42 and "42" both give 42L. A null
        // or non-numeric element throws NumberFormatException. No name or avatar arrays are
        // written.
        for (int i = 0; i < ids.length; i++) ids[i] = Long.parseLong(String.valueOf(userIds.get(i)));
        intent.putExtra("result_muted_user_ids", ids);
    }

    public static void putMutedMembers(Intent intent, List members) {
        Intrinsics.checkNotNullParameter(members, "members");
        ArrayList ids = new ArrayList(CollectionUtils.sizeOrDefault(members, 10));
        for (Object item : members) {
            ids.add(Long.valueOf(((SocialGroupMemberData) item).resolvedUserIdLong()));
        }
        // All three arrays share the order and length of members, which extractMutedMembers relies
        // on when it matches by index.
        intent.putExtra("result_muted_user_ids", CollectionUtils2.toLongArray(ids));
        ArrayList names = new ArrayList(CollectionUtils.sizeOrDefault(members, 10));
        for (Object item : members) {
            names.add(((SocialGroupMemberData) item).displayName());
        }
        intent.putExtra("result_muted_user_names", (String[]) names.toArray(new String[0]));
        ArrayList destination = new ArrayList(CollectionUtils.sizeOrDefault(members, 10));
        for (Object item : members) {
            String avatar = ((SocialGroupMemberData) item).getAvatar();
            // Null avatars become empty strings, and extractMutedMembers returns those as "", not
            // null.
            if (avatar == null) {
                avatar = "";
            }
            destination.add(avatar);
        }
        intent.putExtra("result_muted_user_avatars", (String[]) destination.toArray(new String[0]));
    }
}
