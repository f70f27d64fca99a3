package app.main;

import app.feed.moments.MomentListEntry;
import app.im.conversationgroup.GroupEventMarker;
import app.mall.favorite2.ComponentEntryPoint;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt 生成的 Fragment 组件基类。
 */
public abstract class HiltFragmentBase implements app.mall.main.MallMainFragmentInjector, ComponentEntryPoint, MomentListEntry, GroupEventMarker, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
        app.feed.discover.FeedDiscoverFragment_GeneratedInjector, app.feed.base.PhoneChangedEvent,
        app.feed.base.RecommendVideoFragmentInjector, app.feed.base.LocalVideoFragmentInjector,
        app.im.conversationgroup.ImMainFragmentComponent,
        app.dispatch2.FriendUserProfileFragmentInjector,
        app.mine.BankCardPrefillEventsHandler,
        privatespace.PrivateSpaceTabsInjector,
        feed.discover.spirit.SpiritHostFragmentInjector,
        app.mall.spirit.AnimationParams,
        app.mall.spirit.GroupMembersViewModel2,
        app.mall.order.SpiritHostFragmentRef,
        mall.nearby.PeopleNearbyFragment_GeneratedInjector,
        drabeza.PlazaFragmentInjector,
        app.mall.favorite2.BottomSheetConfig {
}
