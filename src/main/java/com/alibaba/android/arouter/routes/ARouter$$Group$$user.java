/*
 * Registers every screen of the user feature under its route path, so that navigation by a path
 * string such as "/user/settings" can find the class to open. The single loadInto call fills the
 * map the router hands it. Each put keys the entry by the same path string that the built
 * RouteMeta also carries, with "user" as the group. All routes open activities except
 * "/user/mine", which points at a fragment. Five routes attach a LoginParams value, numbered 0 to
 * 4, in the slot where the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import app.params.LoginParams;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelActivity;
import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelVerifyActivity;
import com.ixrivel.feature.user.ui.auth.AccountLoginActivity;
import com.ixrivel.feature.user.ui.auth.FillProfileActivity;
import com.ixrivel.feature.user.ui.auth.ForgetPasswordActivity;
import com.ixrivel.feature.user.ui.auth.LoginActivity;
import com.ixrivel.feature.user.ui.auth.UserChangeLoginPasswordActivity;
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileFieldActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileOptionActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileTagsActivity;
import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity;
import com.ixrivel.feature.user.ui.footprint.UserFootprintActivity;
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity;
import com.ixrivel.feature.user.ui.mine.MineFragment;
import com.ixrivel.feature.user.ui.paypassword.UserChangePayPasswordActivity;
import com.ixrivel.feature.user.ui.paypassword.UserForgetPayPasswordActivity;
import com.ixrivel.feature.user.ui.paypassword.UserPayPasswordHubActivity;
import com.ixrivel.feature.user.ui.paypassword.UserSetPayPasswordActivity;
import com.ixrivel.feature.user.ui.qrcode.UserMyQrCodeActivity;
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity;
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity;
import com.ixrivel.feature.user.ui.settings.UserAboutAppActivity;
import com.ixrivel.feature.user.ui.settings.UserAddMeWayActivity;
import com.ixrivel.feature.user.ui.settings.UserAvCallSettingsActivity;
import com.ixrivel.feature.user.ui.settings.UserDefaultHomeActivity;
import com.ixrivel.feature.user.ui.settings.UserFontSizeActivity;
import com.ixrivel.feature.user.ui.settings.UserHelpFeedbackActivity;
import com.ixrivel.feature.user.ui.settings.UserInterfaceDisplayActivity;
import com.ixrivel.feature.user.ui.settings.UserLegalDocumentActivity;
import com.ixrivel.feature.user.ui.settings.UserMessageNotificationActivity;
import com.ixrivel.feature.user.ui.settings.UserMessageRingtoneActivity;
import com.ixrivel.feature.user.ui.settings.UserMessageSoundModeActivity;
import com.ixrivel.feature.user.ui.settings.UserPrivacySettingsActivity;
import com.ixrivel.feature.user.ui.settings.UserSettingsActivity;
import com.ixrivel.feature.user.ui.settings.UserStrangerMessageActivity;
import com.ixrivel.feature.user.ui.social.UserFollowFansActivity;
import com.ixrivel.feature.user.ui.teen.UserTeenModeActivity;

import java.util.Map;

/**
 * Implements IRouteGroup, the contract through which the router fills its route table for one
 * group. The class holds no state, so each run of loadInto puts the same paths with equivalent
 * entries.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * Adds one entry per route into the caller's map and returns nothing. Map.put replaces on a
   * duplicate key, so a second route reusing an existing path would silently replace the earlier
   * entry. Every path here must therefore stay unique. The alphabetical order of the puts only
   * aids reading; the map alone decides lookup.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments to RouteMeta.build, in order: route type, target class, path, group, parameter
    // slot, priority, extra. The path must appear verbatim both as the key and as the third
    // argument. Its first segment must equal the group "user", because the router picks a group
    // from a path's first segment. Every route in this group passes -1 as priority and -2147483648
    // (Integer.MIN_VALUE) as extra.
    atlas.put("/user/about_app", RouteMeta.build(RouteType.ACTIVITY, UserAboutAppActivity.class, "/user/about_app", "user", null, -1, -2147483648));
    atlas.put("/user/account_cancel", RouteMeta.build(RouteType.ACTIVITY, UserAccountCancelActivity.class, "/user/account_cancel", "user", null, -1, -2147483648));
    atlas.put("/user/account_cancel_verify", RouteMeta.build(RouteType.ACTIVITY, UserAccountCancelVerifyActivity.class, "/user/account_cancel_verify", "user", null, -1, -2147483648));
    // Unlike "/user/login", which passes null, this password-login screen carries LoginParams(0)
    // in the parameter slot. The five routes that carry one use the distinct values 0 through 4.
    atlas.put("/user/account_login", RouteMeta.build(RouteType.ACTIVITY, AccountLoginActivity.class, "/user/account_login", "user", new LoginParams(0), -1, -2147483648));
    atlas.put("/user/add_me_way", RouteMeta.build(RouteType.ACTIVITY, UserAddMeWayActivity.class, "/user/add_me_way", "user", null, -1, -2147483648));
    atlas.put("/user/av_call_settings", RouteMeta.build(RouteType.ACTIVITY, UserAvCallSettingsActivity.class, "/user/av_call_settings", "user", null, -1, -2147483648));
    atlas.put("/user/change_login_password", RouteMeta.build(RouteType.ACTIVITY, UserChangeLoginPasswordActivity.class, "/user/change_login_password", "user", new LoginParams(1), -1, -2147483648));
    atlas.put("/user/change_pay_password", RouteMeta.build(RouteType.ACTIVITY, UserChangePayPasswordActivity.class, "/user/change_pay_password", "user", null, -1, -2147483648));
    atlas.put("/user/customer_service", RouteMeta.build(RouteType.ACTIVITY, UserCustomerServiceActivity.class, "/user/customer_service", "user", null, -1, -2147483648));
    atlas.put("/user/default_home", RouteMeta.build(RouteType.ACTIVITY, UserDefaultHomeActivity.class, "/user/default_home", "user", null, -1, -2147483648));
    atlas.put("/user/edit_cover", RouteMeta.build(RouteType.ACTIVITY, UserEditCoverActivity.class, "/user/edit_cover", "user", null, -1, -2147483648));
    atlas.put("/user/edit_profile", RouteMeta.build(RouteType.ACTIVITY, UserEditProfileActivity.class, "/user/edit_profile", "user", null, -1, -2147483648));
    atlas.put("/user/edit_profile_career", RouteMeta.build(RouteType.ACTIVITY, UserEditProfileCareerActivity.class, "/user/edit_profile_career", "user", null, -1, -2147483648));
    atlas.put("/user/edit_profile_field", RouteMeta.build(RouteType.ACTIVITY, UserEditProfileFieldActivity.class, "/user/edit_profile_field", "user", null, -1, -2147483648));
    atlas.put("/user/edit_profile_option", RouteMeta.build(RouteType.ACTIVITY, UserEditProfileOptionActivity.class, "/user/edit_profile_option", "user", null, -1, -2147483648));
    atlas.put("/user/edit_profile_region", RouteMeta.build(RouteType.ACTIVITY, UserEditProfileRegionActivity.class, "/user/edit_profile_region", "user", null, -1, -2147483648));
    atlas.put("/user/edit_profile_tags", RouteMeta.build(RouteType.ACTIVITY, UserEditProfileTagsActivity.class, "/user/edit_profile_tags", "user", null, -1, -2147483648));
    atlas.put("/user/edit_video", RouteMeta.build(RouteType.ACTIVITY, UserEditVideoActivity.class, "/user/edit_video", "user", null, -1, -2147483648));
    atlas.put("/user/fill_profile", RouteMeta.build(RouteType.ACTIVITY, FillProfileActivity.class, "/user/fill_profile", "user", null, -1, -2147483648));
    // The follow/fans list is the only social screen carrying a LoginParams value, here 2.
    atlas.put("/user/follow_fans", RouteMeta.build(RouteType.ACTIVITY, UserFollowFansActivity.class, "/user/follow_fans", "user", new LoginParams(2), -1, -2147483648));
    atlas.put("/user/font_size", RouteMeta.build(RouteType.ACTIVITY, UserFontSizeActivity.class, "/user/font_size", "user", null, -1, -2147483648));
    atlas.put("/user/footprint", RouteMeta.build(RouteType.ACTIVITY, UserFootprintActivity.class, "/user/footprint", "user", null, -1, -2147483648));
    atlas.put("/user/forget_password", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/user/forget_password", "user", new LoginParams(3), -1, -2147483648));
    atlas.put("/user/forget_pay_password", RouteMeta.build(RouteType.ACTIVITY, UserForgetPayPasswordActivity.class, "/user/forget_pay_password", "user", null, -1, -2147483648));
    atlas.put("/user/friend_user_profile", RouteMeta.build(RouteType.ACTIVITY, FriendUserProfileActivity.class, "/user/friend_user_profile", "user", null, -1, -2147483648));
    atlas.put("/user/help_feedback", RouteMeta.build(RouteType.ACTIVITY, UserHelpFeedbackActivity.class, "/user/help_feedback", "user", null, -1, -2147483648));
    atlas.put("/user/interface_display", RouteMeta.build(RouteType.ACTIVITY, UserInterfaceDisplayActivity.class, "/user/interface_display", "user", null, -1, -2147483648));
    // The legal document screen carries LoginParams(4), the highest of the five values used in
    // this group.
    atlas.put("/user/legal_document", RouteMeta.build(RouteType.ACTIVITY, UserLegalDocumentActivity.class, "/user/legal_document", "user", new LoginParams(4), -1, -2147483648));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    atlas.put("/user/message_notification", RouteMeta.build(RouteType.ACTIVITY, UserMessageNotificationActivity.class, "/user/message_notification", "user", null, -1, -2147483648));
    atlas.put("/user/message_ringtone", RouteMeta.build(RouteType.ACTIVITY, UserMessageRingtoneActivity.class, "/user/message_ringtone", "user", null, -1, -2147483648));
    atlas.put("/user/message_sound", RouteMeta.build(RouteType.ACTIVITY, UserMessageSoundModeActivity.class, "/user/message_sound", "user", null, -1, -2147483648));
    // This is the only FRAGMENT entry. For a fragment route the router hands back a MineFragment
    // instance for the caller to attach, rather than starting an activity. Changing the type to
    // ACTIVITY would break callers that expect a fragment back.
    atlas.put("/user/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/user/mine", "user", null, -1, -2147483648));
    atlas.put("/user/my_qr_code", RouteMeta.build(RouteType.ACTIVITY, UserMyQrCodeActivity.class, "/user/my_qr_code", "user", null, -1, -2147483648));
    // The pay-password hub sits at "/user/pay_password", while the set, change and forget screens
    // each use their own path. Key and target class are independent, so a class can be renamed
    // without changing the path callers use.
    atlas.put("/user/pay_password", RouteMeta.build(RouteType.ACTIVITY, UserPayPasswordHubActivity.class, "/user/pay_password", "user", null, -1, -2147483648));
    atlas.put("/user/real_name_auth", RouteMeta.build(RouteType.ACTIVITY, UserRealNameAuthActivity.class, "/user/real_name_auth", "user", null, -1, -2147483648));
    atlas.put("/user/real_name_info", RouteMeta.build(RouteType.ACTIVITY, UserRealNameInfoActivity.class, "/user/real_name_info", "user", null, -1, -2147483648));
    atlas.put("/user/set_pay_password", RouteMeta.build(RouteType.ACTIVITY, UserSetPayPasswordActivity.class, "/user/set_pay_password", "user", null, -1, -2147483648));
    atlas.put("/user/settings", RouteMeta.build(RouteType.ACTIVITY, UserSettingsActivity.class, "/user/settings", "user", null, -1, -2147483648));
    atlas.put("/user/settings_privacy", RouteMeta.build(RouteType.ACTIVITY, UserPrivacySettingsActivity.class, "/user/settings_privacy", "user", null, -1, -2147483648));
    atlas.put("/user/stranger_message", RouteMeta.build(RouteType.ACTIVITY, UserStrangerMessageActivity.class, "/user/stranger_message", "user", null, -1, -2147483648));
    // This is the last entry. A new user screen needs its own put here, with a path starting
    // "/user/" and group "user". Otherwise this group will not resolve lookups for it.
    atlas.put("/user/teen_mode", RouteMeta.build(RouteType.ACTIVITY, UserTeenModeActivity.class, "/user/teen_mode", "user", null, -1, -2147483648));
  }
}
