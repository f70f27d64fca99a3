/*
 * Acts as the activity-level component: it keeps references to the application and
 * activity-retained components and creates child builders for fragments, views and view models
 * from them. Fragment and view builders also receive this instance as a parent, while the view
 * model builder receives only the two outer components. getHiltInternalFactoryFactory rebuilds the
 * view model key map through getViewModelKeys and pairs it with a fresh view model builder on each
 * call. The key map lists view model class names as strings, with values either true or taken from
 * a module's provide() method. All fields are final, so nothing changes after construction.
 */
package app.main;


import app.util3.IoUtils;

import com.ixrivel.feature.feed.model.FeedPublishViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallAddShippingAddressViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallAfterSaleDetailViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallCartViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallChangeInviterViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallConfirmOrderViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallCouponListViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallCouponUsageHistoryViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallFavoriteProductViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallFavoriteShopViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallFlashSaleViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallHotProductViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallInviteUserViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallMainViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallMerchantProfileViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallMerchantSoleOnboardViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallMerchantSoleQualificationViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallOrderAfterSaleApplyViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallOrderDeliverDetailViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallOrderDeliverMapViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallOrderDetailViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallOrderListSharedViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallOrderListViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallPartnerRecruitViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallPeopleNearbyViewModel_HiltModules;
import com.ixrivel.feature.mall.model.EvteLioDetailViewModel_HiltModules;
import com.ixrivel.feature.mall.model.EvteLioGiftViewModel_HiltModules;
import com.ixrivel.feature.mall.model.EvteLioViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallProductCommentsViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallProductDetailViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallProductWriteReviewViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSearchMiddleViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSearchResultViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallShippingAddressViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallShopHomeViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritGuardLiveViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritIncomeDetailViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritInventoryViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritNearbyViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritOnboardApplyViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritOnboardViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritOrderDetailViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritOrderListViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritProductPurchaseViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritViewReviewViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSpiritWorkbenchViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallSubsidyViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallWalletBindCardViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallWalletDetailViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallWalletRealNamePrefillViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallWalletViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallWalletWithdrawRulesViewModel_HiltModules;
import com.ixrivel.feature.mall.model.MallWalletWithdrawViewModel_HiltModules;
import com.ixrivel.feature.user.model.AgreementDocumentViewModel_HiltModules;
import com.ixrivel.feature.user.model.FillProfileViewModel_HiltModules;
import com.ixrivel.feature.user.model.FriendUserProfileViewModel_HiltModules;
import com.ixrivel.feature.user.model.MineFavoriteViewModel_HiltModules;
import com.ixrivel.feature.user.model.MineLikeViewModel_HiltModules;
import com.ixrivel.feature.user.model.MineShowcaseViewModel_HiltModules;
import com.ixrivel.feature.user.model.MineSpiritAccountViewModel_HiltModules;
import com.ixrivel.feature.user.model.MineViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserAccountCancelViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserAuthViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserEditProfileRegionViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserEditProfileViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserEditTagsViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserFootprintViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserMyQrCodeViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserPayPasswordViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserRealNameAuthViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserRealNameInfoViewModel_HiltModules;
import com.ixrivel.feature.user.model.UserSocialListViewModel_HiltModules;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import app.builder.FragmentComponentBuilderImpl;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;


import java.util.Map;

/**
 * Every builder method below creates a new object on each call and nothing is cached, so a caller
 * that needs one shared builder has to keep the returned instance itself.
 */
public final class ViewModelComponentImpl extends HiltActivityBase {

  /**
   * Alias of this, passed as the third parent to the fragment and view builders so that children
   * created from one instance link back to exactly that instance.
   */
  public final ViewModelComponentImpl self = this;

  /**
   * Application-level parent, forwarded unchanged to every builder made here, so all children of
   * this component share one application component.
   */
  public final ApplicationComponent singletonImpl;

  /**
   * Activity-retained parent, also forwarded to every builder; for the view model builder it is
   * the innermost parent it gets, since this instance is not passed there.
   */
  public final ActivityRetainedComponentImpl activityRetainedImpl;

  /**
   * Stores both parents without checking them; a null argument is not rejected here and is passed
   * on as is to each builder created later.
   */
  public ViewModelComponentImpl(
      ApplicationComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  /**
   * Fragment builders get all three levels, the two outer components plus this one, which is why
   * self is passed alongside the stored parents.
   */
  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilderImpl(singletonImpl, activityRetainedImpl, self);
  }

  /**
   * Both parts are built anew on each call: the key map through getViewModelKeys, so every
   * provide() call in it runs again, and a view model builder tied to the two outer components
   * only.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    Map map = getViewModelKeys();
    // This construction matches getViewModelComponentBuilder; keeping the two in step means
    // builders reached through the factory and builders fetched directly have the same parents.
    ActivityRetainedComponentImpl arImpl = activityRetainedImpl;
    ApplicationComponent singleton = singletonImpl;
    // The key map goes in as the first argument and the builder as the second; swapping or
    // dropping either changes what the returned factory object is built from.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        map, new ViewModelComponentBuilderImpl(singleton, arImpl));
  }

  /**
   * Gives the same kind of builder the factory path uses, but as a standalone instance; two calls
   * give two unrelated builders.
   */
  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    ActivityRetainedComponentImpl arImpl = activityRetainedImpl;
    ApplicationComponent singleton = singletonImpl;
    return new ViewModelComponentBuilderImpl(singleton, arImpl);
  }

  /** Class names of the Hilt view models, each mapped to its key value. */
  @Override
  public final Map getViewModelKeys() {
    // The literal 153 is passed under the label expectedSize before the same literal sizes the
    // builder; adding or removing entries leaves both numbers as they are unless they are edited
    // together.
    IoUtils.checkNonNegative(153, "expectedSize");
    // The size only presizes storage and is not a cap: with more puts than 153 the backing map
    // grows, and with fewer it keeps unused capacity.
    MapBuilder builder = MapBuilder.newMapBuilder(153);
    // Keys are fully qualified class names written as strings, so a renamed or moved class no
    // longer matches its entry; the string has to be updated by hand, and no compile error flags
    // the mismatch.
    builder.put("addfriend.ui.FriendSearchViewModel", true);
    // Literal true entries need no import; the boolean is autoboxed by put because the builder is
    // raw.
    builder.put("addfriend.ui.QrCodeViewModel", true);
    // Entries of classes that have a _HiltModules take their value from its
    // KeyModule.provide(). The others use the literal true. Both kinds go into the same map.
    builder.put("com.ixrivel.feature.user.model.AgreementDocumentViewModel",
        AgreementDocumentViewModel_HiltModules.KeyModule.provide());
    // Entry order carries no meaning for lookups, which go by key, so a new entry may be inserted
    // anywhere; only an exact repeat of an existing name would clash with it.
    builder.put("addfriend.ui.FriendsViewModel", true);
    builder.put("app.chat.ui.MediaPreviewViewModel", true);
    builder.put("app.chat2.ChatDetailViewModel", true);
    builder.put("app.chat.ui.MediaDownloadViewModel", true);
    builder.put("app.chat.ChatForwardPickViewModel", true);
    // Keys are not limited to names ending in ViewModel; ChatSearchRepository here and the UseCase
    // and Manager names further down are entered with true in the same way, since the map stores
    // names only.
    builder.put("app.chat.ui.ChatSearchRepository", true);
    builder.put("app.chat.ui.FriendChatViewModel", true);
    builder.put("app.chat.report.ChatReportUseCase", true);
    builder.put("addfriend.ui.ContactsDiscoverViewModel", true);
    // These three names differ only by a trailing digit in the same package, so each is a separate
    // key and has to be matched exactly.
    builder.put("app.im.conversationgroup.ConversationGroupViewModel", true);
    builder.put("app.im.conversationgroup.ConversationGroupViewModel2", true);
    builder.put("app.im.conversationgroup.ConversationGroupViewModel3", true);
    builder.put("app.im.group.GroupMemberSelectViewModel", true);
    builder.put("app.feed.city.CityPickerViewModel", true);
    builder.put("feed.discover.spirit.DrabeZaViewModel", true);
    builder.put("feed.discover.spirit.SpiritDiscoverViewModel", true);
    builder.put("feed.discover.spirit.SpiritListViewModel", true);
    builder.put("feed.discover.spirit.FeedDiscoverViewModel", true);
    builder.put("feed.discover.spirit.FeedDiscoverSpiritViewModel", true);
    builder.put("app.feed.moments.MomentListViewModel", true);
    builder.put("app.peldavan.FollowersViewModel", true);
    // provide() is called here, while the map is being built, and its result is stored as the
    // value; since the map is rebuilt on every getViewModelKeys call, provide() runs again each
    // time.
    builder.put("com.ixrivel.feature.feed.model.FeedPublishViewModel",
        FeedPublishViewModel_HiltModules.KeyModule.provide());
    builder.put("app.feed.comment.FeedCommentViewModel", true);
    builder.put("app.feed.like.FeedReceivedLikesViewModel", true);
    builder.put("com.ixrivel.feature.user.model.FillProfileViewModel",
        FillProfileViewModel_HiltModules.KeyModule.provide());
    builder.put("app.chat.ui.FriendRelationViewModel", true);
    builder.put("addfriend.ui.FriendListViewModel", true);
    builder.put("com.ixrivel.feature.user.model.FriendUserProfileViewModel",
        FriendUserProfileViewModel_HiltModules.KeyModule.provide());
    builder.put("app.im.group.ChatRecallUseCase", true);
    builder.put("app.im.group.GroupInviteViewModel", true);
    builder.put("app.im.group.FriendViewModel", true);
    builder.put("app.im.group.ConversationViewModel", true);
    builder.put("app.im.group.ConversationRejoinManager", true);
    builder.put("app.im.group.PrivateGroupInfoViewModel", true);
    builder.put("app.groupmanagement.PrivateSpaceGroupViewModel", true);
    builder.put("app.im.group.GroupMemberViewModel", true);
    builder.put("app.im.group.ConversationMuteUseCase", true);
    builder.put("app.im.group.GroupMuteListViewModel", true);
    builder.put("app.im.group.FriendSelectViewModel", true);
    builder.put("app.im.group.GroupInfoEditViewModel", true);
    builder.put("app.im.group.GroupQrCodeViewModel", true);
    builder.put("app.im.group.GroupInviteUseCase", true);
    builder.put("app.im.group.GroupChatViewModel", true);
    builder.put("app.call.CallViewModel", true);
    builder.put("app.im.conversationgroup.ImHomeSearchViewModel", true);
    builder.put("app.call.IncomingCallViewModel", true);
    builder.put("app.im.conversationgroup.FeedInteractionViewModel", true);
    builder.put("app.im.conversationgroup.ConversationListViewModel", true);
    // From here through the wallet withdraw entry, every key has a matching _HiltModules import at
    // the top of the file; removing a class means deleting both its put and its import, or the
    // import would point at a missing class and fail to compile.
    builder.put("com.ixrivel.feature.mall.model.MallAddShippingAddressViewModel",
        MallAddShippingAddressViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallAfterSaleDetailViewModel",
        MallAfterSaleDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallCartViewModel",
        MallCartViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallChangeInviterViewModel",
        MallChangeInviterViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallConfirmOrderViewModel",
        MallConfirmOrderViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallCouponListViewModel",
        MallCouponListViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallCouponUsageHistoryViewModel",
        MallCouponUsageHistoryViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallFavoriteProductViewModel",
        MallFavoriteProductViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallFavoriteShopViewModel",
        MallFavoriteShopViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallFlashSaleViewModel",
        MallFlashSaleViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallHotProductViewModel",
        MallHotProductViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallInviteUserViewModel",
        MallInviteUserViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallMainViewModel",
        MallMainViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallMerchantProfileViewModel",
        MallMerchantProfileViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallMerchantSoleOnboardViewModel",
        MallMerchantSoleOnboardViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallMerchantSoleQualificationViewModel",
        MallMerchantSoleQualificationViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallOrderAfterSaleApplyViewModel",
        MallOrderAfterSaleApplyViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallOrderDeliverDetailViewModel",
        MallOrderDeliverDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallOrderDeliverMapViewModel",
        MallOrderDeliverMapViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallOrderDetailViewModel",
        MallOrderDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallOrderListSharedViewModel",
        MallOrderListSharedViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallOrderListViewModel",
        MallOrderListViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallPartnerRecruitViewModel",
        MallPartnerRecruitViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallPeopleNearbyViewModel",
        MallPeopleNearbyViewModel_HiltModules.KeyModule.provide());
    // Three keys share the EvteLio stem with different endings (Detail, Gift and none), so each
    // needs its own put and its own module import.
    builder.put("com.ixrivel.feature.mall.model.EvteLioDetailViewModel",
        EvteLioDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.EvteLioGiftViewModel",
        EvteLioGiftViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.EvteLioViewModel",
        EvteLioViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallProductCommentsViewModel",
        MallProductCommentsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallProductDetailViewModel",
        MallProductDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallProductWriteReviewViewModel",
        MallProductWriteReviewViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSearchMiddleViewModel",
        MallSearchMiddleViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSearchResultViewModel",
        MallSearchResultViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallShippingAddressViewModel",
        MallShippingAddressViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallShopHomeViewModel",
        MallShopHomeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritGuardLiveViewModel",
        MallSpiritGuardLiveViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritIncomeDetailViewModel",
        MallSpiritIncomeDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritInventoryViewModel",
        MallSpiritInventoryViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritNearbyViewModel",
        MallSpiritNearbyViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritOnboardApplyViewModel",
        MallSpiritOnboardApplyViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritOnboardViewModel",
        MallSpiritOnboardViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritOrderDetailViewModel",
        MallSpiritOrderDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritOrderListViewModel",
        MallSpiritOrderListViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritProductPurchaseViewModel",
        MallSpiritProductPurchaseViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritViewReviewViewModel",
        MallSpiritViewReviewViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSpiritWorkbenchViewModel",
        MallSpiritWorkbenchViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallSubsidyViewModel",
        MallSubsidyViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallWalletBindCardViewModel",
        MallWalletBindCardViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallWalletDetailViewModel",
        MallWalletDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallWalletRealNamePrefillViewModel",
        MallWalletRealNamePrefillViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallWalletViewModel",
        MallWalletViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.mall.model.MallWalletWithdrawRulesViewModel",
        MallWalletWithdrawRulesViewModel_HiltModules.KeyModule.provide());
    // Last entry of the mall block; the key string and the imported _HiltModules class must name
    // the same view model for the value to belong to that key.
    builder.put("com.ixrivel.feature.mall.model.MallWalletWithdrawViewModel",
        MallWalletWithdrawViewModel_HiltModules.KeyModule.provide());
    // FavoriteMessageViewModel and MessageFavoriteViewModel use the same words in a different
    // order, so they are two distinct keys, and both map to true.
    builder.put("addfriend.ui.FavoriteMessageViewModel", true);
    builder.put("addfriend.ui.MessageFavoriteViewModel", true);
    // User-model entries resume here and are split into two runs by the addfriend and privatespace
    // entries that follow; both runs take their values from provide().
    builder.put("com.ixrivel.feature.user.model.MineFavoriteViewModel",
        MineFavoriteViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.MineLikeViewModel",
        MineLikeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.MineShowcaseViewModel",
        MineShowcaseViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.MineSpiritAccountViewModel",
        MineSpiritAccountViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.MineViewModel",
        MineViewModel_HiltModules.KeyModule.provide());
    builder.put("addfriend.ui.GroupListViewModel", true);
    builder.put("addfriend.ui.PhoneContactMatchViewModel", true);
    builder.put("im.privatespace.contact.GroupNameEditViewModel", true);
    builder.put("app.privatespace.album.AlbumDetailViewModel", true);
    // The privatespace entries span several packages (privatespace, privatespace2,
    // app.privatespace.*, app.privatespace2 and im.privatespace.contact), so the full prefix is
    // what tells entries with the same simple name apart.
    builder.put("privatespace2.AutoLockViewModel", true);
    builder.put("app.privatespace.auth.ChangePasswordViewModel", true);
    builder.put("app.privatespace.chat.ChatInfoViewModel", true);
    // PrivateSpaceViewModel3 here, PrivateSpaceViewModel2 later in the same package and
    // PrivateSpaceViewModel4 under app.privatespace.chat are separate keys; the digit is part of
    // the name.
    builder.put("privatespace.PrivateSpaceViewModel3", true);
    builder.put("app.privatespace.auth.PrivateSpaceUnlockViewModel", true);
    builder.put("app.privatespace.auth.PrivateSpaceGeoFenceViewModel", true);
    builder.put("app.privatespace.group.PrivateSpaceEventViewModel", true);
    builder.put("app.privatespace.group.GroupNoticeViewModel", true);
    builder.put("app.privatespace.group.PrivateSpaceInviteViewModel", true);
    builder.put("app.privatespace.group.PrivateSpaceViewModelInit", true);
    builder.put("app.privatespace.group.PrivateSpaceGroupMembersViewModel", true);
    builder.put("app.privatespace.group.PrivateSpaceViewModel", true);
    builder.put("app.privatespace.group.PrivateSpaceGroupSettingsViewModel", true);
    builder.put("app.privatespace.group.PrivateSpaceGroupEditViewModel", true);
    builder.put("im.privatespace.contact.ImportGroupViewModel", true);
    builder.put("app.privatespace.auth.LockoutViewModel", true);
    // privatespace.PrivateSpaceViewModel, privatespace2.PrivateSpaceViewModel,
    // app.privatespace2.PrivateSpaceViewModel and app.privatespace.group.PrivateSpaceViewModel all
    // share one simple name; only the full string keeps them apart as four keys.
    builder.put("privatespace.PrivateSpaceViewModel", true);
    builder.put("privatespace2.MessageNotificationViewModel", true);
    builder.put("privatespace.PrivateSpaceViewModel2", true);
    builder.put("app.privatespace.auth.OnboardViewModel", true);
    builder.put("app.privatespace.chat.PrivateSpaceViewModel4", true);
    builder.put("app.privatespace.group.PrivateSpaceGroupViewModel", true);
    builder.put("app.privatespace.auth.SetPasswordViewModel", true);
    builder.put("privatespace2.PrivateSpaceViewModel", true);
    builder.put("privatespace2.PrivateSpaceSettingsViewModel", true);
    builder.put("app.privatespace2.PrivateSpaceViewModel", true);
    builder.put("app.systemnotify.SystemNotifyViewModel", true);
    // UserAccountCancelViewModel and UserAuthViewModel start the second user-model run, again with
    // provide() values.
    builder.put("com.ixrivel.feature.user.model.UserAccountCancelViewModel",
        UserAccountCancelViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.UserAuthViewModel",
        UserAuthViewModel_HiltModules.KeyModule.provide());
    // A true entry sits between provide() entries; both value kinds can share one map because the
    // builder and the map are raw and accept any value type.
    builder.put("app.customerservice.CustomerServiceViewModel", true);
    builder.put("com.ixrivel.feature.user.model.UserEditProfileRegionViewModel",
        UserEditProfileRegionViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.UserEditProfileViewModel",
        UserEditProfileViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.UserEditTagsViewModel",
        UserEditTagsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.UserFootprintViewModel",
        UserFootprintViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.UserMyQrCodeViewModel",
        UserMyQrCodeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.UserPayPasswordViewModel",
        UserPayPasswordViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.UserRealNameAuthViewModel",
        UserRealNameAuthViewModel_HiltModules.KeyModule.provide());
    builder.put("com.ixrivel.feature.user.model.UserRealNameInfoViewModel",
        UserRealNameInfoViewModel_HiltModules.KeyModule.provide());
    // Last provide() entry; an exception thrown by any provide() call above would abort the whole
    // map build, since none of the calls are guarded.
    builder.put("com.ixrivel.feature.user.model.UserSocialListViewModel",
        UserSocialListViewModel_HiltModules.KeyModule.provide());
    builder.put("groupchat.GroupMyNickViewModel", true);
    // build() turns the builder's entries into the map handed to LazyClassKeyMap.of; the builder
    // is local, so no other code can add to it afterwards.
    Map keyMap = builder.build();
    // The return type is Map, so the LazyClassKeyMap is what callers receive as the key
    // map. The built map reaches them only through this wrapper.
    return LazyClassKeyMap.of(keyMap);
  }

  @Override
  public final ViewComponentBuilder viewComponentBuilder() {
    // Built from the same three parents as fragmentComponentBuilder's builder. Each call yields
    // a new instance.
    return new ViewComponentBuilderImpl(singletonImpl, activityRetainedImpl, self);
  }
}
