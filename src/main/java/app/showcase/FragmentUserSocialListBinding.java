package app.showcase;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;

/**
 * Binding of fragment_user_social_list: the empty state, the list and its pull-to-refresh.
 */
public final class FragmentUserSocialListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final EmptyStateBinding layoutEmpty;

  public final RecyclerView rvList;

  public final SwipeRefreshLayout swipeRefresh;

  public FragmentUserSocialListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyStateBinding layoutEmpty, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
