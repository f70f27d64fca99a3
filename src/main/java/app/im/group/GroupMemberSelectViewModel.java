/*
 * View model for the group member picker. It keeps the screen's CreateGroupChatUiState in a
 * MutableStateFlow, exposed read-only as uiState. Each of eight event kinds (toast, dialog,
 * navigation, finish, refresh, picked friend, loading, click) gets a MutableSharedFlow plus a
 * read-only wrapper. startCollecting launches the group-observing job in viewModelScope.
 * applySearch filters the friend list by a query and writes the result into state with a
 * compare-and-set loop, so concurrent updates are not lost.
 */
package app.im.group;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.common.flow.ReadOnlySharedFlow;
import app.common.flow.ReadOnlyStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import app.im.group2.GroupRepository;
import app.util3.Router;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem;
import com.ixrivel.service.im.api.IImRealtimeService;
import text.StringUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 群成员选择页 ViewModel。
 */
public final class GroupMemberSelectViewModel extends BaseViewModel {
    public final Context appContext;
    public final GroupRepository friendRepository;
    public final IImRealtimeService imService;

    public final Collator collator;

    public final MutableStateFlow<CreateGroupChatUiState> state = StateFlowKt.MutableStateFlow(new CreateGroupChatUiState());
    public final ReadOnlyStateFlow<CreateGroupChatUiState> uiState;

    public final MutableSharedFlow toastChannel;
    public final ReadOnlySharedFlow toastFlow;
    public final MutableSharedFlow dialogChannel;
    public final ReadOnlySharedFlow dialogFlow;
    public final MutableSharedFlow navChannel;
    public final ReadOnlySharedFlow navFlow;
    public final MutableSharedFlow finishChannel;
    public final ReadOnlySharedFlow finishFlow;
    public final MutableSharedFlow refreshChannel;
    public final ReadOnlySharedFlow refreshFlow;
    public final MutableSharedFlow pickedFriendChannel;
    public final ReadOnlySharedFlow pickedFriendFlow;
    public final MutableSharedFlow loadingChannel;
    public final ReadOnlySharedFlow loadingFlow;
    public final MutableSharedFlow clickChannel;
    public final ReadOnlySharedFlow clickFlow;
    /**
     * Handle of the coroutine launched by startCollecting; it is null until that method runs.
     */
    public Job job;

    public GroupMemberSelectViewModel(
            Context appContext,
            GroupRepository friendRepository,
            IImRealtimeService imService
    ) {
        super();

        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(friendRepository, "friendRepository");
        Intrinsics.checkNotNullParameter(imService, "imService");

        this.appContext = appContext;
        this.friendRepository = friendRepository;
        this.imService = imService;

        // A Collator for the Chinese locale compares strings by that locale's rules rather than by
        // character codes.
        this.collator = Collator.getInstance(Locale.CHINA);

        this.uiState = new ReadOnlyStateFlow(this.state);

        // Each channel has no replay and one buffered slot. An emit suspends while the slot is
        // full, and a collector that subscribes later never sees earlier events. Every channel
        // below uses the same setup.
        this.toastChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.toastFlow = new ReadOnlySharedFlow(this.toastChannel);

        this.dialogChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.dialogFlow = new ReadOnlySharedFlow(this.dialogChannel);

        this.navChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.navFlow = new ReadOnlySharedFlow(this.navChannel);

        this.finishChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.finishFlow = new ReadOnlySharedFlow(this.finishChannel);

        this.refreshChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.refreshFlow = new ReadOnlySharedFlow(this.refreshChannel);

        this.pickedFriendChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.pickedFriendFlow = new ReadOnlySharedFlow(this.pickedFriendChannel);

        this.loadingChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.loadingFlow = new ReadOnlySharedFlow(this.loadingChannel);

        this.clickChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.clickFlow = new ReadOnlySharedFlow(this.clickChannel);
    }

    public final void startCollecting() {
        // The launched job is stored in job; each call replaces the stored reference.
        this.job = Router.startCoroutineOrDefault(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, (scope, continuation) -> ObserveGroupFlowJobKt.ObserveGroupFlowJob(this, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Fewest picks that let the screen confirm: a new group needs two members besides the user,
     * every other mode acts on one or more.
     */
    public static int minSelectCount(String mode) {
        // A null or unknown mode falls through to 1, since calling equals on a literal never
        // throws.
        if ("create_group".equals(mode) || "create_group_from_chat".equals(mode)) {
            return 2;
        }
        return 1;
    }

    // Matches the source against the known select modes; the result is not used.
    public static void logSelectSource(String source) {
        String expected;

        // The hash picks one candidate name and equals confirms it; a source that matches no
        // candidate returns early. A null source throws on hashCode.
        switch (source.hashCode()) {
            case -1726238078:
                expected = "select_forward";
                break;
            case -1346632720:
                expected = "select_blacklist_friends";
                break;
            case -816094573:
                expected = "select_share_card";
                break;
            case -727334748:
                expected = "select_set_admins";
                break;
            case -623524010:
                expected = "select_mute_members";
                break;
            case 1950033922:
                expected = "select_invite_friends";
                break;
            case 2138031617:
                expected = "select_remove_members";
                break;
            default:
                return;
        }
        source.equals(expected);
    }

    public static void logCurrentSelectSource(GroupMemberSelectViewModel viewModel) {
        // Reads the mode of the current state; a null mode makes logSelectSource throw.
        String selectMode = ((CreateGroupChatUiState) viewModel.state.getValue()).mode;
        logSelectSource(selectMode);
    }

    public static List filterFriends(String query, List list) {
        // An empty or whitespace-only query returns the input list itself, not a copy. Otherwise
        // an item is kept, in its original order, when StringUtils.contains finds the trimmed
        // query in its name; for example, the query "  ab " searches for "ab".
        final String trimmed = StringUtils.trim(query).toString();

        if (trimmed.length() == 0) {
            return list;
        }

        final ArrayList filtered = new ArrayList();

        for (Object item : list) {
            if (StringUtils.contains(((CreateGroupChatFriendItem) item).getName(), trimmed, true)) {
                filtered.add(item);
            }
        }

        return filtered;
    }

    public static final void applySearch(GroupMemberSelectViewModel viewModel, ArrayList list, Set next, String query) {
        MutableStateFlow state = viewModel.state;
        Object current;
        List filtered;
        boolean hasSelection;

        // Retry until the state is replaced without a concurrent change.
        do {
            // Filtering and the selection flag are recomputed on each retry from the same inputs.
            current = state.getValue();
            filtered = filterFriends(query, list);
            hasSelection = next.size() >= 1;
        } while (!state.compareAndSet(current, CreateGroupChatUiState.copy$default((CreateGroupChatUiState) current, null, 0L, 0L, null, list, filtered, null, null, next.size(), hasSelection, true, 207)));
    }
}
