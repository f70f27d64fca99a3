package app.im.conversationgroup;

import androidx.lifecycle.ViewModelKt;
import app.common.flow.DispatcherProvider;
import app.common.flow.ReadOnlyStateFlow;
import badge.ApplyBadgeRefreshNotifier;
import feed.interaction.ImMainSettings;
import app.util3.CloseableUtils;
import app.util3.Router;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.core.base.BufferedFlow;
import feed.interaction.FeedInteractionRepository;
import kotlin.jvm.internal.Intrinsics;

public final class FeedInteractionViewModel extends BaseViewModel {
   public final ImMainSettings feedInteractionService;
   public final ApplyBadgeRefreshNotifier applyBadgeRefreshNotifier;
   public final ReadOnlyStateFlow uiState;

   /**
    * feedInteractionService must also be a FeedInteractionRepository, or the cast below throws
    * ClassCastException.
    */
   public FeedInteractionViewModel(ImMainSettings feedInteractionService, ApplyBadgeRefreshNotifier applyBadgeRefreshNotifier) {
      Intrinsics.checkNotNullParameter(feedInteractionService, "feedInteractionService");
      Intrinsics.checkNotNullParameter(applyBadgeRefreshNotifier, "applyBadgeRefreshNotifier");
      this.feedInteractionService = feedInteractionService;
      this.applyBadgeRefreshNotifier = applyBadgeRefreshNotifier;
      FeedInteractionRepository repository = (FeedInteractionRepository) feedInteractionService;
      // uiState mirrors repository.badgeCount through a buffer of 8 on the default dispatcher. It
      // starts at 0 and lives as long as viewModelScope.
      this.uiState = CloseableUtils.toReadOnlyStateFlow(new BufferedFlow(repository.badgeCount, 8), ViewModelKt.getViewModelScope(this), DispatcherProvider.defaultDispatcher(), 0);
      // The collector runs in viewModelScope and is cancelled when the view model is cleared.
      Router.startCoroutineOrDefault(ViewModelKt.getViewModelScope(this), null, 0, new UpdatesCollector(this, null), 3);
   }
}
