/*
 * Drives the import-group screen. It holds an ImportGroupUiState in a MutableStateFlow exposed
 * read-only, plus a one-slot event flow. Construction resets the selection and then requests page
 * 1. loadGroups uses loadingStarted to block overlapping loads, then hands fetchCandidatesPage to
 * the view-model scope. toGroupItem turns each server candidate into a list row.
 */
package im.privatespace.contact;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import Q4.U5_2;

import app.common.flow.ReadOnlySharedFlow;
import app.common.flow.ReadOnlyStateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceGroupCandidateDto;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceImportGroupCandidateItem;
import com.ixrivel.service.im.api.IImRealtimeService;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ImportGroupViewModel extends BaseViewModel {
    public final PrivateSpaceRepository repository;
    public final IImRealtimeService imService;
    public final Context appContext;
    public final MutableStateFlow<ImportGroupUiState> uiState;
    public final ReadOnlyStateFlow uiStateFlow;
    public final MutableSharedFlow eventFlow;
    public final ReadOnlySharedFlow eventSharedFlow;
    /**
     * Next page to request. It starts at 1 and is the page loadMore passes on.
     */
    public int currentPage = 1;
    public int requestId = 0;
    /**
     * While this is true, loadGroups returns at once, so a second load cannot start on top of the
     * first. Nothing in this file sets it back to false.
     */
    public boolean loadingStarted = false;

    public ImportGroupViewModel(Context appContext, PrivateSpaceRepository repository, IImRealtimeService imService) {
        super();
        this.appContext = appContext;
        this.repository = repository;
        this.imService = imService;
        java.util.Set emptySet = SetsKt.emptySet();
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new ImportGroupUiState(
                CollectionsKt.emptyList(),
                emptySet,
                0,
                false,
                false,
                false
        ));
        this.uiState = stateFlow;
        this.uiStateFlow = new ReadOnlyStateFlow(stateFlow);
        // No replay and one buffer slot with DROP_OLDEST. Emitting never suspends, a collector
        // that subscribes late misses earlier events, and if two events pile up before collection
        // only the newer one survives.
        MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
        this.eventFlow = eventFlow;
        this.eventSharedFlow = new ReadOnlySharedFlow(eventFlow);
        this.currentPage = 1;
        this.requestId = 0;
        // Clear the selection, retrying until the state update wins.
        while (true) {
            Object currentObj = stateFlow.getValue();
            ImportGroupUiState currentState = (ImportGroupUiState) currentObj;
            // Mask 49 keeps items, hasMore and isLoadingMore and takes the empty set, 0 and false
            // for the selection fields. compareAndSet succeeds only if no other writer changed the
            // value in between; otherwise the loop rereads and tries again.
            ImportGroupUiState copied = ImportGroupUiState.copy(currentState, null, emptySet, 0, false, false, false, 49);
            if (stateFlow.compareAndSet(currentObj, copied)) {
                break;
            }
        }
        loadGroups(1, true);
    }

    public final void loadGroups(int page, boolean replace) {
        // A call made while a load is marked as started does nothing, and this includes loadMore
        // during an in-flight page.
        if (!loadingStarted) {
            loadingStarted = true;
            if (replace) {
                // A replacing load calls the inherited showLoading and leaves isLoadingMore
                // untouched.
                showLoading();
            } else {
                // Mark the list as loading more, retrying until the state update wins.
                while (true) {
                    Object currentObj = uiState.getValue();
                    ImportGroupUiState currentState = (ImportGroupUiState) currentObj;
                    // Mask 31 keeps the first five fields, so the null, 0 and false arguments are
                    // ignored and only isLoadingMore becomes true.
                    ImportGroupUiState copied = ImportGroupUiState.copy(currentState, null, null, 0, false, false, true, 31);
                    if (uiState.compareAndSet(currentState, copied)) {
                        break;
                    }
                }
            }
            // Passes the view-model scope to U5_2.i, together with a lambda that runs
            // fetchCandidatesPage with the same page and replace flag.
            U5_2.i(ViewModelKt.getViewModelScope(this), null, 0, (scope, completion) -> FetchCandidatesPageKt.fetchCandidatesPage(this, page, replace, (kotlin.coroutines.Continuation) completion), 3);
        }
    }

    /** Appends the next page when the server has more (never with the full-screen loading). */
    public final void loadMore(boolean silent) {
        // Requests currentPage as an appending load, but only when the current state reports
        // hasMore.
        if (uiState.getValue().hasMore) loadGroups(currentPage, false);
    }

    public static final PrivateSpaceImportGroupCandidateItem toGroupItem(ImportGroupViewModel vm, PrivateSpaceGroupCandidateDto dto, boolean selected) {
        boolean hidden;
        // Any non-zero isHidden value counts as hidden.
        if (dto.isHidden() == 0) {
            hidden = false;
        } else {
            hidden = true;
        }
        String subtitle;
        if (hidden) {
            // Hidden groups get a fixed text. Visible groups get a text formatted with their
            // member count.
            subtitle = vm.appContext.getString(2131953185);
        } else {
            Context context = vm.appContext;
            Object[] args = new Object[]{dto.getMemberCount()};
            subtitle = context.getString(2131953191, args);
        }
        String rawName = dto.getGroupName();
        String groupName;
        if (rawName != null) {
            // A name such as "  Team " becomes "Team". A null name becomes the empty string, as
            // does a null avatar URL below, so the row never holds null text.
            groupName = StringsKt.trim(rawName).toString();
        } else {
            groupName = null;
        }
        if (groupName == null) {
            groupName = "";
        }
        String rawAvatar = dto.getAvatarUrl();
        String avatarUrl;
        if (rawAvatar != null) {
            avatarUrl = rawAvatar;
        } else {
            avatarUrl = "";
        }
        // Hidden groups are always shown as selected.
        boolean effectiveSelected = hidden || selected;
        return new PrivateSpaceImportGroupCandidateItem(dto.getGroupId(), groupName, avatarUrl, subtitle, hidden, effectiveSelected);
    }
}
