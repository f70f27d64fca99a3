package app.main;

import addfriend.ui.ConversationActionMarker;
import addfriend.ui.PhoneContactsComponent;
import app.chat.ui.ChatSignal;
import app.chat.ui.Marker2;
import app.dispatch2.FriendProfileComponent;
import app.im.conversationgroup.GroupEventMarker;
import app.im.conversationgroup.SearchItemMarker;
import app.im.group.GroupEditFieldComponent;
import app.im.group.GroupInfoEvent;
import app.im.group.GroupScanEvent;
import app.im.group.GroupScanJoinEvent;
import app.im.group.GroupSelectionMarker;
import app.mall.invite.InviteComponent;
import app.mall.order.AfterSaleApplyListener;
import app.mall.order.DeliverTrackListener;
import app.mall.order.LogisticsScanComponent;
import app.mall.order.MallComponentMarker;
import app.mall.spirit.MallSpiritComponent;
import app.privatespace.auth.EnterPasswordActivity_GeneratedInjector;
import app.privatespace.auth.ForgotPasswordActivity_GeneratedInjector;
import app.privatespace.auth.GeoFenceInjector;
import app.privatespace.auth.LockoutInjector;
import app.privatespace.auth.OnboardInjector;
import app.privatespace.auth.PrivateSpaceMarker;
import app.privatespace.group.ComponentMarker;
import app.privatespace.group.GroupEditMarker;
import app.privatespace.group.GroupMemberMarker;
import app.privatespace.group.GroupStateMarker;
import app.privatespace.group.MyNickComponent;
import app.privatespace.group.SelectMuteMembersComponent;
import app.user.ui.ChangePasswordComponent;
import mall.wallet.ui.MallWalletDetailInjector;
import mall.wallet.ui.MallWalletWithdrawInjector;
import mall.wallet.ui.MallWalletWithdrawResultInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt 生成的 Activity 组件基类。
 */
public abstract class HiltActivityBase implements MainActivityInjector, LauncherActivityInjector,
        app.call.IncomingCallActivityComponent, app.call.ImCallActivityComponent,
        app.mall.spirit.OrderListEntryPoint,
        app.mall.spirit.ConversationRepository,
        app.mall.spirit.OrderDetailEntryPoint,
        app.mall.order.SpiritConfirmOrderComponent,
        app.mall.productui.MallProductWriteReviewActivityGeneratedInjector,
        app.mall.productui.MallProductDetailActivityGeneratedInjector,
        AfterSaleApplyListener, app.mall.spirit.BuildConfig, app.mall.spirit.MallSpiritWorkbenchComponent, ChangePasswordComponent, ChatSignal, ComponentMarker,
        ConversationActionMarker, DeliverTrackListener, FriendProfileComponent, GroupEditFieldComponent,
        GroupEditMarker, GroupEventMarker, app.im.group.GroupEventMarker, GroupInfoEvent, GroupMemberMarker, GroupScanEvent,
        GroupScanJoinEvent, GroupSelectionMarker, GroupStateMarker, InviteComponent, LogisticsScanComponent,
        MallComponentMarker, MallSpiritComponent, MallWalletDetailInjector, MallWalletWithdrawInjector,
        MallWalletWithdrawResultInjector, Marker2, MyNickComponent, PhoneContactsComponent,
        PrivateSpaceMarker, EnterPasswordActivity_GeneratedInjector, ForgotPasswordActivity_GeneratedInjector, app.settings.ui.UserSettingsActivity_GeneratedInjector, GeoFenceInjector, LockoutInjector, OnboardInjector,
        user.paypassword.MallWalletWithdrawState_GeneratedComponent, user.paypassword.MallWalletWithdrawViewModel_GeneratedComponent,
        user.paypassword.MallWalletWithdrawReduxState_GeneratedComponent, app.settings.ui.BottomSheetConfig,
        app.settings.ui.PrivacySettingsActivity_GeneratedInjector, app.settings.ui.AlipayStateSuspendLambda,
        app.settings.ui.CustomerServiceAdapter, app.settings.ui.ButtonClickListener, app.settings.ui.BankCardPrefillEventsHandler,
        app.settings.ui.ConfirmExchangeContinuation, app.settings.ui.StrangerMessageActivity_GeneratedInjector,
        app.mall.shop.MallShopHomeInjector, app.user.ui.AccountLoginComponent, app.peldavan.AlipayPayContinuation,
        app.feed.publish.FeedPublishLocationActivityInjector, app.feed.like.FeedReceivedLikesActivity_GeneratedInjector,
        app.feed.comment.BaseFeedReceivedCommentsActivity_GeneratedInjector,
        app.feed.publish.FeedPublishLinkProductActivityInjector,
        app.feed.city.FeedCitySwitchComponent,
        app.chat.ui.FeedbackFormBinding,
        app.mall.merchant.SoleOnboardSuccessInjector, app.mall.invite.CallRecordViews,
        app.mall.merchant.AccountLoginComponent, app.mall.spirit.FaceFailActivityComponent,
        app.mall.merchant.SoleOnboardInjector,
        app.mall.merchant.FriendListState,
        app.mall.spirit.Alarm110ActivityComponent, app.user.editprofile.EditProfileRegionComponent,
        app.user.editprofile.EditProfileTagsComponent, app.im.conversationgroup.GroupRenameActivityComponent,
        app.im.conversationgroup.ConversationGroupSettingsActivityComponent,
        app.im.conversationgroup.ConversationGroupDetailActivityComponent,
        app.chat.ui.ChatInfoComponent,
        app.user.editprofile.EditProfileFieldComponent,
        app.user.editprofile.EditProfileOptionComponent,
        app.user.editcover.UserEditCoverComponent,
        app.user.editprofile.EditProfileComponent,
        media.thumb.EditVideoComponent,
        SearchItemMarker, SelectMuteMembersComponent, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ui.accountcancel.GeneratedActivityComponent,
        app.settings.ui.LegalDocumentActivity_GeneratedInjector, app.settings.ui.MessageNotificationActivity_GeneratedInjector,
        app.settings.ui.MessageRingtoneActivity_GeneratedInjector, app.settings.ui.MessageSoundModeActivity_GeneratedInjector,
        app.realnameauth.ItemClickListener, user.paypassword.MallWalletWithdrawReduxState2_GeneratedComponent,
        app.privatespace.group.PrivateSpaceGroupEditNameActivity_GeneratedInjector, app.privatespace.group.PrivateSpaceGroupIntroductionActivity_GeneratedInjector,
        app.privatespace.group.PrivateSpaceGroupChatInfoActivity_GeneratedInjector, app.privatespace.group.PrivateSpaceGroupManagementActivity_GeneratedInjector,
        app.privatespace.group.PrivateSpaceGroupAnnouncementEditActivity_GeneratedInjector,
        addfriend.ui.BlacklistActivityInjector, addfriend.ui.ContactsActivityInjector,
        addfriend.ui.MutedConversationsComponent,
        app.chat.report.ConfirmExchangeContinuation,
        app.chat.report.AccountLoginComponent,
        app.chat.ui.ContactClickListener, app.chat.ui.CategoryProductsContinuation, app.chat.ui.ImMainRefresher, app.privatespace.chat.CategoryProductsContinuation, app.privatespace.chat.ClickActionListener, app.privatespace.chat.AccountLoginComponent,
        mall.wallet.ui.MallWalletActivityGeneratedInjector, mall.wallet.ui.MallWalletAddAlipayActivityGeneratedInjector,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
        app.im.scan.ImQrScanActivityComponent,
        privatespace2.AutoLockActivity_GeneratedInjector, privatespace2.PrivateSpaceSettingsActivity_GeneratedInjector, app.privatespace.auth.ChangePasswordActivity_GeneratedInjector,
        app.qrcode.UserMyQrCodeActivityInjector,
        app.customerservice.UserCustomerServiceActivity_GeneratedInjector,
        app.chat.ConfirmExchangeContinuation,
        app.feed.moments.FeedMomentCommentDetailActivityEntryPoint,
        app.chat.ui.CartDeleteContinuation,
        app.im.group.CreateGroupChatActivityInjector,
        app.im.group.GroupRemarkActivityInjector,
        app.im.group.GroupMuteListComponent,
        app.im.group.GroupMyNickComponent,
        app.im.group.GroupMembersComponent,
        app.im.group.ClassMapValueB,
        app.im.group.GroupAnnouncementComponent,
        app.im.group.GroupQrCodeComponent,
        app.im.group.GroupProfileComponent,
        app.im.group.LocalDataSource,
        app.feed.publish.FeedPublishVideoDetailActivityInjector,
        app.feed.publish.FeedPublishActivityInjector,
        app.feed.moments.QualityListEntry,
        app.feed.base.PushStarter,
        feed.discover.spirit.SpiritListActivityInjector,
        app.feed.moments.FeedMomentDetailActivityEntryPoint,
        addfriend.ui.AddFriendSearchActivityInjector,
        addfriend.ui.AddFriendActivityInjector,
        ui.main.ActivityComponentEntry,
        app.systemnotify.SystemNotifyListActivityInjector,
        mall.wallet.ui.MallWalletWithdrawRulesInjector,
        app.mall.productui.MallProductCommentsComponent,
        mall.partner.MallPartnerRecruitComponent,
        app.mall.coupon.CouponUsageHistoryComponent,
        app.mall.coupon.CouponListComponent,
        app.subsidy.MallSubsidyActivityInjector,
        mall.flashsale.ui.MallFlashSaleActivity_GeneratedInjector,
        mall.search.ui.MallSearchMiddleActivity_GeneratedInjector,
        app.mall.ui2.MallServiceMessageComponent,
        app.evtelio.PushStarter,
        app.mall.hotproduct.HotProductComponent,
        mall.cart.view.CallPhase,
        app.mall.order.ServiceCore,
        app.mall.order.DeliverMapComponent,
        mall.nearby.MallNearbyActivityInjector,
        app.chat.ui.AccountLoginComponent,
        app.chat.ui.ChatVideoPreviewComponent,
        app.chat.ui.CallController,
        privatespace2.ActivityComponent,
        app.privatespace.group.AnnouncementEditFragmentBase_GeneratedInjector,
        app.privatespace.chat.PrivateSpaceRemarkActivity_GeneratedInjector,
        mall.wallet.ui.MallWalletAddBankCardActivityGeneratedInjector,
        mall.wallet.ui.MallWalletBankCardScanActivityGeneratedInjector,
        app.mall.spirit.MallSpiritViewReviewComponent,
        app.mall.spirit.GuardLiveActivityComponent,
        app.mall.spirit.NearbyActivityComponent,
        app.im.sticker.StickerManageInjector,
        addfriend.ui.MessageFavoritesComponent,
        addfriend.ui.ConversationInfo,
        app.mall.order.MallCommonWebActivityComponent,
        app.mall.order.MessageFavoriteDetailConfig,
        mall.search.ui.MallSearchResultActivity_GeneratedInjector, app.privatespace.album.PrivateSpaceAlbumDetailComponent,
        app.privatespace.album.PrivateSpaceAlbumImagePreviewComponent, app.privatespace.album.PrivateSpaceAlbumVideoPreviewComponent,
        app.mall.spirit.ProductPurchaseComponent,
        app.mall.spirit.InventoryActivityComponent,
        app.mall.spirit.IncomeDetailActivityComponent,
        ui.accountcancel.AccountCancelActivityInjector {

    /** MallSpiritFaceFailActivity has no injected fields. */
    @Override
    public void injectMallSpiritFaceFailActivity(com.ixrivel.feature.mall.ui.spirit.MallSpiritFaceFailActivity activity) {
    }

    /** MallSpiritAlarm110Activity has no injected fields. */
    @Override
    public void injectMallSpiritAlarm110Activity(com.ixrivel.feature.mall.ui.spirit.MallSpiritAlarm110Activity activity) {
    }

    /** MallSpiritInventoryActivity has no injected fields. */
    @Override
    public void injectMallSpiritInventoryActivity(com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity activity) {
    }

    /** MallSpiritIncomeDetailActivity has no injected fields. */
    @Override
    public void injectMallSpiritIncomeDetailActivity(com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity activity) {
    }
}
