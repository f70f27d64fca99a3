/*
 * Scroll listener that starts the next member page on the detail activity's view model when a
 * linear list is scrolled down near its end, unless a load is running or no more members remain.
 */
package app.im.conversationgroup;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.Router;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MembersScrollListener extends RecyclerView.OnScrollListener {
  public final ConversationGroupDetailActivity activity;

  public MembersScrollListener(ConversationGroupDetailActivity activity) {
    this.activity = activity;
  }

  // Loads more members once the list is scrolled down to within three items of its end.
  @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
  public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    // Only downward scrolls count; a dy of zero or less, as for upward scrolls or layout passes,
    // is ignored.
    if (i2 <= 0) {
      return;
    }
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    LinearLayoutManager linearLayoutManager;
    if (layoutManager instanceof LinearLayoutManager) {
      linearLayoutManager = (LinearLayoutManager) layoutManager;
    } else {
      linearLayoutManager = null;
    }
    // Other layout managers are not handled, so no paging happens with them.
    if (linearLayoutManager == null) {
      return;
    }
    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
    int itemCount = linearLayoutManager.getItemCount();
    // Example: with 20 items the load starts once item 17 or a later item is visible, and an empty
    // list never triggers it.
    if (itemCount > 0 && lastVisiblePosition >= itemCount - 3) {
      ConversationGroupViewModel viewModel = this.activity.getViewModel();
      // Each scroll event rechecks both flags, so nothing starts while loading is set or while
      // hasMoreState holds false.
      if (!viewModel.loading && (Boolean) viewModel.hasMoreState.getValue()) {
        Router.startCoroutineOrDefault(ViewModelKt.getViewModelScope(viewModel), null, 0, new ClearFlagCoroutine(viewModel, null), 3);
      }
    }
  }
}
