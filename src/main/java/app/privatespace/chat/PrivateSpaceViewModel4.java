/*
 * Holds the remark editor's state for a private-space friend. It keeps a state flow of
 * RemarkUiState and a shared flow of Boolean values, each also exposed through a read-only
 * wrapper, plus the repositories and IM service given at construction.
 */
package app.privatespace.chat;

import androidx.annotation.NonNull;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.common.flow.ReadOnlySharedFlow;
import app.common.flow.ReadOnlyStateFlow;
import app.common.flow.SharedFlowFactory;

import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import com.ixrivel.service.im.api.IImRealtimeService;

import friend.sync.FriendSyncRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PrivateSpaceViewModel4 extends BaseViewModel {

    public final @NonNull PrivateSpaceRepository privateSpaceRepository;
    public final @NonNull FriendSyncRepository friendRelationshipRepository;
    public final @NonNull IImRealtimeService imService;

    /**
     * Starts from the masked RemarkUiState constructor with mask 63 (bits 1, 2, 4, 8, 16 and 32
     * all set). The nulls passed in are replaced by 0L and empty strings before the non-null
     * checks run, and saving is false.
     */
    public final @NonNull MutableStateFlow<RemarkUiState> stateFlow = SharedFlowFactory.mutableStateFlow(new RemarkUiState(0L, 0L, null, null, null, 63));
    public final @NonNull ReadOnlyStateFlow<RemarkUiState> stateHolder = new ReadOnlyStateFlow<RemarkUiState>(stateFlow);

    public final @NonNull MutableSharedFlow<Boolean> saveRequests = SharedFlowFactory.mutableSharedFlow(0, 1, null, 5);
    public final @NonNull ReadOnlySharedFlow saveRequestHolder = new ReadOnlySharedFlow(saveRequests);

    /**
     * Returns the read-only wrapper around stateFlow, which offers reading and collecting only.
     */
    public final ReadOnlyStateFlow<RemarkUiState> getRemarkEntryState() {
        return stateHolder;
    }

    /**
     * Returns the read-only wrapper around saveRequests.
     */
    public final ReadOnlySharedFlow getRemarkFlagState() {
        return saveRequestHolder;
    }

    /**
     * All three dependencies are null-checked before being stored, so a missing one fails at
     * construction.
     */
    public PrivateSpaceViewModel4(@NonNull PrivateSpaceRepository privateSpaceRepository, @NonNull FriendSyncRepository friendRelationshipRepository, @NonNull IImRealtimeService imService) {
        Intrinsics.checkNotNullParameter(privateSpaceRepository, "privateSpaceRepository");
        Intrinsics.checkNotNullParameter(friendRelationshipRepository, "friendRelationshipRepository");
        Intrinsics.checkNotNullParameter(imService, "imService");
        this.privateSpaceRepository = privateSpaceRepository;
        this.friendRelationshipRepository = friendRelationshipRepository;
        this.imService = imService;
    }

}
