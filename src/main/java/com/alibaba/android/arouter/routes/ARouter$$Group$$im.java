/*
 * Fills a route table handed in by the caller with the navigation entries of the "im" group. Each
 * entry maps a path string to a RouteMeta that names the screen class to open for that path. The
 * single method only writes into the map it receives and keeps no state of its own, so the caller
 * owns the table and decides when to invoke it. Eighty-five paths are registered, all under the
 * "/im/" prefix: eighty-four point at activities and one, "/im/main", at a fragment. Only the
 * favorite-detail route declares a parameter map; every other route passes null there.
 */
package com.alibaba.android.arouter.routes;

import java.util.HashMap;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrivel.feature.im.playyoupu.PlayIxrivelActivity;
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumDetailActivity;
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumImagePreviewActivity;
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumVideoPreviewActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceEnterPasswordActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceForgotPasswordActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceGeoFenceActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceLockoutActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceSetPasswordActivity;
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatDetailActivity;
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity;
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity;
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceRemarkActivity;
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity;
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceImportGroupActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementEditActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupEditNameActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupIntroductionActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupManagementActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMembersActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMyNickActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupProfileActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupRemarkActivity;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity;
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceAutoLockActivity;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceMessageNotificationActivity;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity;
import com.ixrivel.feature.im.publicspace.call.ImCallActivity;
import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatAudioPreviewActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatDocumentPreviewActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatFilePreviewActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatVideoPreviewActivity;
import com.ixrivel.feature.im.publicspace.chat.FriendRemarkActivity;
import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity;
import com.ixrivel.feature.im.publicspace.chat.ViewLocationActivity;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity;
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity;
import com.ixrivel.feature.im.publicspace.chat.report.ChatReportDetailActivity;
import com.ixrivel.feature.im.publicspace.chat.report.ChatReportReasonActivity;
import com.ixrivel.feature.im.publicspace.contact.AddFriendActivity;
import com.ixrivel.feature.im.publicspace.contact.AddFriendSearchActivity;
import com.ixrivel.feature.im.publicspace.contact.BlacklistActivity;
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity;
import com.ixrivel.feature.im.publicspace.contact.FriendRequestActivity;
import com.ixrivel.feature.im.publicspace.contact.MessageFavoriteDetailActivity;
import com.ixrivel.feature.im.publicspace.contact.MessageFavoritesActivity;
import com.ixrivel.feature.im.publicspace.contact.MutedConversationsActivity;
import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity;
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity;
import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity;
import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementActivity;
import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementEditActivity;
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity;
import com.ixrivel.feature.im.publicspace.group.GroupChatListActivity;
import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity;
import com.ixrivel.feature.im.publicspace.group.GroupManagementActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMembersActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMuteListActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMyNickActivity;
import com.ixrivel.feature.im.publicspace.group.GroupProfileActivity;
import com.ixrivel.feature.im.publicspace.group.GroupQrCodeActivity;
import com.ixrivel.feature.im.publicspace.group.GroupRemarkActivity;
import com.ixrivel.feature.im.publicspace.group.GroupScanJoinActivity;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity;
import com.ixrivel.feature.im.publicspace.home.ImHomeSearchActivity;
import com.ixrivel.feature.im.publicspace.home.ImMainFragment;
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity;
import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity;

import java.util.Map;

// Registers every route of the "im" group.
public class ARouter$$Group$$im implements IRouteGroup {
    /**
     * Adds one entry per route with Map.put, so a key already in atlas is overwritten and any key
     * not listed here is left alone; nothing is read, removed or cleared. Calling it twice
     * replaces each entry with a fresh RouteMeta built from the same arguments. Each put passes
     * the path twice, once as the key and once inside the RouteMeta, and both copies must be
     * edited together or a lookup by key would return metadata that carries a different path. A
     * null atlas throws NullPointerException on the first put.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Every line below passes its arguments in one fixed order: route type, target class,
        // path, group name, parameter-type map, then the trailing -1 and Integer.MIN_VALUE. Those
        // two trailing values are the same for all eighty-five routes, so no route here is set
        // apart from another by them. The class literal loads AddFriendActivity without running
        // its static initializer, which Java runs only on first active use of the class.
        atlas.put("/im/add_friend_activity", RouteMeta.build(RouteType.ACTIVITY, AddFriendActivity.class, "/im/add_friend_activity", "im", null, -1, Integer.MIN_VALUE));
        // This key differs from the previous one only by "_search". Lookups are exact string
        // matches on the map key, so a caller that drops that part opens the other screen, and a
        // misspelling finds no entry at all.
        atlas.put("/im/add_friend_search_activity", RouteMeta.build(RouteType.ACTIVITY, AddFriendSearchActivity.class, "/im/add_friend_search_activity", "im", null, -1, Integer.MIN_VALUE));
        // This route and several others omit the "_activity" suffix that most keys carry. Callers
        // must use the path exactly as written here, because "/im/audio_preview_activity" is not a
        // key in this table.
        atlas.put("/im/audio_preview", RouteMeta.build(RouteType.ACTIVITY, ChatAudioPreviewActivity.class, "/im/audio_preview", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/blacklist_activity", RouteMeta.build(RouteType.ACTIVITY, BlacklistActivity.class, "/im/blacklist_activity", "im", null, -1, Integer.MIN_VALUE));
        // The outgoing call screen and "/im/incoming_call_activity" are separate entries with
        // separate classes, ImCallActivity and ImIncomingCallActivity, so changing one route
        // leaves the other untouched.
        atlas.put("/im/call_activity", RouteMeta.build(RouteType.ACTIVITY, ImCallActivity.class, "/im/call_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/chat_detail_activity", RouteMeta.build(RouteType.ACTIVITY, ChatDetailActivity.class, "/im/chat_detail_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/chat_forward_pick_activity", RouteMeta.build(RouteType.ACTIVITY, ChatForwardPickActivity.class, "/im/chat_forward_pick_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/chat_history_search_activity", RouteMeta.build(RouteType.ACTIVITY, ChatHistorySearchActivity.class, "/im/chat_history_search_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/chat_info_activity", RouteMeta.build(RouteType.ACTIVITY, ChatInfoActivity.class, "/im/chat_info_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/chat_report_detail_activity", RouteMeta.build(RouteType.ACTIVITY, ChatReportDetailActivity.class, "/im/chat_report_detail_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/chat_report_reason_activity", RouteMeta.build(RouteType.ACTIVITY, ChatReportReasonActivity.class, "/im/chat_report_reason_activity", "im", null, -1, Integer.MIN_VALUE));
        // "/im/contacts" also lacks the suffix yet still targets an activity. The path never
        // reveals the route type, which comes only from the first argument.
        atlas.put("/im/contacts", RouteMeta.build(RouteType.ACTIVITY, ContactsActivity.class, "/im/contacts", "im", null, -1, Integer.MIN_VALUE));
        // The lines run in ASCII order of path, which gives a new route a predictable place. The
        // order has no effect on which entry a lookup finds, because every key here is distinct.
        // These three conversation_group routes differ only in their last word (detail, rename,
        // settings), and each targets its own class.
        atlas.put("/im/conversation_group_detail_activity", RouteMeta.build(RouteType.ACTIVITY, ConversationGroupDetailActivity.class, "/im/conversation_group_detail_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/conversation_group_rename_activity", RouteMeta.build(RouteType.ACTIVITY, ConversationGroupRenameActivity.class, "/im/conversation_group_rename_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/conversation_group_settings_activity", RouteMeta.build(RouteType.ACTIVITY, ConversationGroupSettingsActivity.class, "/im/conversation_group_settings_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/create_group_chat_activity", RouteMeta.build(RouteType.ACTIVITY, CreateGroupChatActivity.class, "/im/create_group_chat_activity", "im", null, -1, Integer.MIN_VALUE));
        // "/im/document_preview" and "/im/file_preview" are distinct keys with distinct classes,
        // ChatDocumentPreviewActivity and ChatFilePreviewActivity, although both come from the
        // same chat package. Sending a caller to the wrong one opens the other screen.
        atlas.put("/im/document_preview", RouteMeta.build(RouteType.ACTIVITY, ChatDocumentPreviewActivity.class, "/im/document_preview", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/file_preview", RouteMeta.build(RouteType.ACTIVITY, ChatFilePreviewActivity.class, "/im/file_preview", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/friend_remark_activity", RouteMeta.build(RouteType.ACTIVITY, FriendRemarkActivity.class, "/im/friend_remark_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/friend_request_activity", RouteMeta.build(RouteType.ACTIVITY, FriendRequestActivity.class, "/im/friend_request_activity", "im", null, -1, Integer.MIN_VALUE));
        // The "group_" routes from here through group_scan_join target classes from the
        // publicspace.group package. Their privatespace counterparts further down use the
        // "private_space_group_" prefix and different classes, so that prefix is the only thing in
        // the path that separates the two sets.
        atlas.put("/im/group_admin_list_activity", RouteMeta.build(RouteType.ACTIVITY, GroupAdminListActivity.class, "/im/group_admin_list_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_announcement_activity", RouteMeta.build(RouteType.ACTIVITY, GroupAnnouncementActivity.class, "/im/group_announcement_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_announcement_edit_activity", RouteMeta.build(RouteType.ACTIVITY, GroupAnnouncementEditActivity.class, "/im/group_announcement_edit_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_chat_info_activity", RouteMeta.build(RouteType.ACTIVITY, GroupChatInfoActivity.class, "/im/group_chat_info_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_chat_list_activity", RouteMeta.build(RouteType.ACTIVITY, GroupChatListActivity.class, "/im/group_chat_list_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_edit_field_activity", RouteMeta.build(RouteType.ACTIVITY, GroupEditFieldActivity.class, "/im/group_edit_field_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_management_activity", RouteMeta.build(RouteType.ACTIVITY, GroupManagementActivity.class, "/im/group_management_activity", "im", null, -1, Integer.MIN_VALUE));
        // "group_member_change_records_activity" sorts before "group_members_activity" because the
        // underscore comes before the letter s in ASCII. A route placed by eye can land out of
        // order here without any effect on lookups.
        atlas.put("/im/group_member_change_records_activity", RouteMeta.build(RouteType.ACTIVITY, GroupMemberChangeRecordsActivity.class, "/im/group_member_change_records_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_members_activity", RouteMeta.build(RouteType.ACTIVITY, GroupMembersActivity.class, "/im/group_members_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_mute_list_activity", RouteMeta.build(RouteType.ACTIVITY, GroupMuteListActivity.class, "/im/group_mute_list_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_my_nick_activity", RouteMeta.build(RouteType.ACTIVITY, GroupMyNickActivity.class, "/im/group_my_nick_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_profile_activity", RouteMeta.build(RouteType.ACTIVITY, GroupProfileActivity.class, "/im/group_profile_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_qrcode_activity", RouteMeta.build(RouteType.ACTIVITY, GroupQrCodeActivity.class, "/im/group_qrcode_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_remark_activity", RouteMeta.build(RouteType.ACTIVITY, GroupRemarkActivity.class, "/im/group_remark_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/group_scan_join_activity", RouteMeta.build(RouteType.ACTIVITY, GroupScanJoinActivity.class, "/im/group_scan_join_activity", "im", null, -1, Integer.MIN_VALUE));
        // The class is ImHomeSearchActivity from the home package, but the path has no "im_" in
        // its last segment. Searching the code for the path text will not lead to the class by
        // name.
        atlas.put("/im/home_search_activity", RouteMeta.build(RouteType.ACTIVITY, ImHomeSearchActivity.class, "/im/home_search_activity", "im", null, -1, Integer.MIN_VALUE));
        // image_edit and video_edit target classes in the chat.edit package, while image_preview
        // and video_preview target classes directly in the chat package. The paths give no hint of
        // that split.
        atlas.put("/im/image_edit", RouteMeta.build(RouteType.ACTIVITY, ChatImageEditActivity.class, "/im/image_edit", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/image_preview", RouteMeta.build(RouteType.ACTIVITY, ChatImagePreviewActivity.class, "/im/image_preview", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/incoming_call_activity", RouteMeta.build(RouteType.ACTIVITY, ImIncomingCallActivity.class, "/im/incoming_call_activity", "im", null, -1, Integer.MIN_VALUE));
        // LocalStickerManageActivity comes from the shared sticker package, neither publicspace
        // nor privatespace, yet it is registered in this same group under the same "/im/" prefix.
        atlas.put("/im/local_sticker_manage_activity", RouteMeta.build(RouteType.ACTIVITY, LocalStickerManageActivity.class, "/im/local_sticker_manage_activity", "im", null, -1, Integer.MIN_VALUE));
        // This is the only FRAGMENT entry in the group. In ARouter, navigating to this path hands
        // the caller a fragment object to place itself instead of starting an activity. Code that
        // treats this path like the activity routes around it will therefore see no new screen.
        atlas.put("/im/main", RouteMeta.build(RouteType.FRAGMENT, ImMainFragment.class, "/im/main", "im", null, -1, Integer.MIN_VALUE));
        // Declares the type of the favorite_collect_id extra for this route.
        atlas.put("/im/message_favorite_detail_activity", RouteMeta.build(RouteType.ACTIVITY, MessageFavoriteDetailActivity.class, "/im/message_favorite_detail_activity", "im", new HashMap<String, Integer>() {{put("favorite_collect_id", 4); }}, -1, Integer.MIN_VALUE));
        // The favorites list route passes null for its parameter map, unlike the detail route just
        // above, so only the detail route carries parameter-type information in this table.
        atlas.put("/im/message_favorites_activity", RouteMeta.build(RouteType.ACTIVITY, MessageFavoritesActivity.class, "/im/message_favorites_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/muted_conversations_activity", RouteMeta.build(RouteType.ACTIVITY, MutedConversationsActivity.class, "/im/muted_conversations_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/phone_contacts_friends_activity", RouteMeta.build(RouteType.ACTIVITY, PhoneContactsFriendsActivity.class, "/im/phone_contacts_friends_activity", "im", null, -1, Integer.MIN_VALUE));
        // pick_location and view_location are separate routes targeting PickLocationActivity and
        // ViewLocationActivity. Sort order keeps them apart in the listing rather than side by
        // side.
        atlas.put("/im/pick_location", RouteMeta.build(RouteType.ACTIVITY, PickLocationActivity.class, "/im/pick_location", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/play_ixrivel_activity", RouteMeta.build(RouteType.ACTIVITY, PlayIxrivelActivity.class, "/im/play_ixrivel_activity", "im", null, -1, Integer.MIN_VALUE));
        // The "private_space_" routes begin here and run through
        // "private_space_settings_text_edit_activity". All of them target classes from the
        // privatespace packages. Several match a public route name after the prefix, such as
        // add_friend, so a caller must use the prefixed path to reach the privatespace class.
        atlas.put("/im/private_space_add_friend_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceAddFriendActivity.class, "/im/private_space_add_friend_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_album_detail_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceAlbumDetailActivity.class, "/im/private_space_album_detail_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_album_image_preview_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceAlbumImagePreviewActivity.class, "/im/private_space_album_image_preview_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_album_video_preview_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceAlbumVideoPreviewActivity.class, "/im/private_space_album_video_preview_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_auto_lock_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceAutoLockActivity.class, "/im/private_space_auto_lock_activity", "im", null, -1, Integer.MIN_VALUE));
        // The change, enter, forgot and set password routes are four separate keys, each mapped to
        // its own class in the privatespace auth package. None of them declares parameter types.
        atlas.put("/im/private_space_change_password_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceChangePasswordActivity.class, "/im/private_space_change_password_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_chat_detail_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceChatDetailActivity.class, "/im/private_space_chat_detail_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_chat_history_search_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceChatHistorySearchActivity.class, "/im/private_space_chat_history_search_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_chat_info_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceChatInfoActivity.class, "/im/private_space_chat_info_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_enter_password_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceEnterPasswordActivity.class, "/im/private_space_enter_password_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_forgot_password_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceForgotPasswordActivity.class, "/im/private_space_forgot_password_activity", "im", null, -1, Integer.MIN_VALUE));
        // The geo_fence, lockout and onboard routes also target classes from the auth package,
        // though their paths do not say so; only the imports show the package.
        atlas.put("/im/private_space_geo_fence_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGeoFenceActivity.class, "/im/private_space_geo_fence_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_announcement_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupAnnouncementActivity.class, "/im/private_space_group_announcement_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_announcement_edit_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupAnnouncementEditActivity.class, "/im/private_space_group_announcement_edit_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_chat_info_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupChatInfoActivity.class, "/im/private_space_group_chat_info_activity", "im", null, -1, Integer.MIN_VALUE));
        // "private_space_group_edit_name_activity" has no public twin with the same name. The
        // public side registers "group_edit_field_activity" instead, and group_introduction
        // appears only on the private side. The two sets of group routes are therefore not
        // one-to-one, so adding a route to one set does not imply a matching key in the other.
        atlas.put("/im/private_space_group_edit_name_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupEditNameActivity.class, "/im/private_space_group_edit_name_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_introduction_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupIntroductionActivity.class, "/im/private_space_group_introduction_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_management_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupManagementActivity.class, "/im/private_space_group_management_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_members_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupMembersActivity.class, "/im/private_space_group_members_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_mute_list_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupMuteListActivity.class, "/im/private_space_group_mute_list_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_my_nick_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupMyNickActivity.class, "/im/private_space_group_my_nick_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_profile_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupProfileActivity.class, "/im/private_space_group_profile_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_qrcode_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupQrCodeActivity.class, "/im/private_space_group_qrcode_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_group_remark_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceGroupRemarkActivity.class, "/im/private_space_group_remark_activity", "im", null, -1, Integer.MIN_VALUE));
        // PrivateSpaceImportGroupActivity comes from the privatespace contact package, not the
        // group package, despite the word "group" in its path.
        atlas.put("/im/private_space_import_group_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceImportGroupActivity.class, "/im/private_space_import_group_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_lockout_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceLockoutActivity.class, "/im/private_space_lockout_activity", "im", null, -1, Integer.MIN_VALUE));
        // This privatespace main route is an ACTIVITY, while "/im/main" above is a FRAGMENT. The
        // two "main" routes differ in type as well as in class.
        atlas.put("/im/private_space_main_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceMainActivity.class, "/im/private_space_main_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_message_notification_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceMessageNotificationActivity.class, "/im/private_space_message_notification_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_onboard_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceOnboardActivity.class, "/im/private_space_onboard_activity", "im", null, -1, Integer.MIN_VALUE));
        // PrivateSpaceRemarkActivity comes from the privatespace chat package. Group remarks use
        // the separate "private_space_group_remark_activity" key with its own class from the group
        // package.
        atlas.put("/im/private_space_remark_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceRemarkActivity.class, "/im/private_space_remark_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_select_mute_members_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceSelectMuteMembersActivity.class, "/im/private_space_select_mute_members_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_set_password_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceSetPasswordActivity.class, "/im/private_space_set_password_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/private_space_settings_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceSettingsActivity.class, "/im/private_space_settings_activity", "im", null, -1, Integer.MIN_VALUE));
        // "settings_text_edit" sorts after "settings_activity" because, after the shared
        // "settings_", the letter a comes before t. This is the last privatespace entry.
        atlas.put("/im/private_space_settings_text_edit_activity", RouteMeta.build(RouteType.ACTIVITY, PrivateSpaceSettingsTextEditActivity.class, "/im/private_space_settings_text_edit_activity", "im", null, -1, Integer.MIN_VALUE));
        // SystemNotifyListActivity comes from its own systemnotify package under publicspace, and
        // its path carries neither a "private_space_" nor a "group_" prefix.
        atlas.put("/im/system_notify_list_activity", RouteMeta.build(RouteType.ACTIVITY, SystemNotifyListActivity.class, "/im/system_notify_list_activity", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/video_edit", RouteMeta.build(RouteType.ACTIVITY, ChatVideoEditActivity.class, "/im/video_edit", "im", null, -1, Integer.MIN_VALUE));
        atlas.put("/im/video_preview", RouteMeta.build(RouteType.ACTIVITY, ChatVideoPreviewActivity.class, "/im/video_preview", "im", null, -1, Integer.MIN_VALUE));
        // This is the last put. The method returns nothing and does not report how many entries it
        // added or replaced, so a caller that needs a count must compare atlas sizes before and
        // after the call.
        atlas.put("/im/view_location", RouteMeta.build(RouteType.ACTIVITY, ViewLocationActivity.class, "/im/view_location", "im", null, -1, Integer.MIN_VALUE));
    }
}
