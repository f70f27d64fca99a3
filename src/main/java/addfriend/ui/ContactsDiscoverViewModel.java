/*
 * View model for a contact discovery screen that exposes search query, contact list, refreshing
 * and banner state as flows in its view-model scope. The constructor wires everything: a combined
 * UI state from contacts, query and refreshing, and a banner flag from a per-user dismissed
 * preference and the query, both shared eagerly. It finally launches a FavoriteListSyncCoroutine
 * with this view model.
 */
package addfriend.ui;

import app.im.group2.GroupRepository;
import feed.interaction.ImMainSettings;
import app.util3.AuthSession;
import androidx.lifecycle.ViewModelKt;
import com.ixrivel.core.base.BaseViewModel;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import privatespace.ContactsVisibilityLambda;

import android.content.Context;

public final class ContactsDiscoverViewModel extends BaseViewModel {
    public final Context appContext;
    public final GroupRepository friendRepository;
    public final ImMainSettings feedInteractionService;

    public final MutableStateFlow queryFlow;
    public final MutableStateFlow contactsFlow;
    public final StateFlow contacts;
    public final MutableStateFlow refreshingFlow;
    public final StateFlow refreshing;
    public final StateFlow uiState;

    public final MutableStateFlow bannerDismissedFlow;
    public final StateFlow showBanner;

    public ContactsDiscoverViewModel(Context appContext, GroupRepository friendRepository,
                                     ImMainSettings feedInteractionService) {
        super();
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(friendRepository,
                "friendRepository");
        Intrinsics.checkNotNullParameter(feedInteractionService, "feedInteractionService");
        this.appContext = appContext;
        this.friendRepository = friendRepository;
        this.feedInteractionService = feedInteractionService;

        // Both combined flows read this query flow, so one query update reaches the UI state and
        // the banner.
        queryFlow = StateFlowKt.MutableStateFlow("");
        EmptyList mutableStateFlow = EmptyList.INSTANCE;

        this.contactsFlow = StateFlowKt.MutableStateFlow(mutableStateFlow);
        // asStateFlow gives read-only views; writes go through contactsFlow and refreshingFlow.
        contacts = FlowKt.asStateFlow(contactsFlow);
        // Starts true, so the screen begins in a refreshing state before any load.
        refreshingFlow = StateFlowKt.MutableStateFlow(true);
        refreshing = FlowKt.asStateFlow(refreshingFlow);

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted started = SharingStarted.Companion.getEagerly();
        Flow combinedFlow = FlowKt.combine(contacts, queryFlow, refreshing, new ContactsVisibilityLambda(2,null));
        // Eager sharing starts collecting at once, and the initial value false holds until combine
        // first emits.
        StateFlow stateFlow = FlowKt.stateIn(combinedFlow, scope, started, false);
        uiState = stateFlow;

        long userId = AuthSession.getUserId();
        // The key includes the user id, so each signed-in user has a separate dismissed flag in
        // the same preferences file.
        String suffix = "dismissed_" + userId;
        bannerDismissedFlow = StateFlowKt.MutableStateFlow(appContext.getSharedPreferences("im_contacts_discover_banner", 0).getBoolean(suffix, false));

        Flow bannerVisibility = FlowKt.combine(
                bannerDismissedFlow, queryFlow, new BannerVisibilityCheck(3,null));
        // The initial value re-reads the same preference key, so it starts as the negation of the
        // stored dismissed flag before combine emits.
        showBanner = FlowKt.stateIn(bannerVisibility, ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getEagerly(),
                !appContext.getSharedPreferences("im_contacts_discover_banner", 0)
                        .getBoolean("dismissed_" + AuthSession.getUserId(), false));

        // Runs after every flow field is assigned, so the FavoriteListSyncCoroutine given this
        // sees them set.
        Q4.U5_2.i(ViewModelKt.getViewModelScope(this),
                null,0,
                new FavoriteListSyncCoroutine(this),
                3);
    }
}
