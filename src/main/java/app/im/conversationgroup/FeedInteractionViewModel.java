/*
 * View model that exposes a badge count as a state flow and starts collecting updates as soon as
 * it is constructed.
 */
package app.im.conversationgroup;

import androidx.lifecycle.ViewModelKt;
import app.common.flow.ReadOnlyStateFlow;
import badge.ApplyBadgeRefreshNotifier;
import feed.interaction.ImMainSettings;
import app.util3.Router;
import com.ixrivel.core.base.BaseViewModel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import feed.interaction.FeedInteractionRepository;
import kotlin.jvm.internal.Intrinsics;

public final class FeedInteractionViewModel extends BaseViewModel {
   public final ImMainSettings feedInteractionService;
   public final ApplyBadgeRefreshNotifier applyBadgeRefreshNotifier;
   public final ReadOnlyStateFlow uiState;

   public FeedInteractionViewModel(ImMainSettings feedInteractionService, ApplyBadgeRefreshNotifier applyBadgeRefreshNotifier) {
      Intrinsics.checkNotNullParameter(feedInteractionService, "feedInteractionService");
      Intrinsics.checkNotNullParameter(applyBadgeRefreshNotifier, "applyBadgeRefreshNotifier");
      this.feedInteractionService = feedInteractionService;
      this.applyBadgeRefreshNotifier = applyBadgeRefreshNotifier;
      // The service must also be a FeedInteractionRepository; any other ImMainSettings makes this
      // cast throw.
      FeedInteractionRepository repository = (FeedInteractionRepository) feedInteractionService;
      // The badge-count flow buffers up to 8 values and suspends the producer when the buffer is
      // full. It runs on the default dispatcher and is shared eagerly in the view model scope,
      // starting at 0, so the count is collected even before anything observes uiState.
      this.uiState = new ReadOnlyStateFlow(FlowKt.stateIn(FlowKt.flowOn(FlowKt.buffer(repository.getBadgeCount(), 8, BufferOverflow.SUSPEND), Dispatchers.getDefault()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), 0));
      // updatesCollector receives this view model and is handed to Router.startCoroutineOrDefault
      // in the view model scope.
      Router.startCoroutineOrDefault(ViewModelKt.getViewModelScope(this), null, 0, (scope, cont) -> UpdatesCollectorKt.updatesCollector(this, (Continuation) cont), 3);
   }
}
