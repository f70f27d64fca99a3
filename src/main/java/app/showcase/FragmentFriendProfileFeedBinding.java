package app.showcase;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for fragment_friend_profile_feed: a FrameLayout root holding the feed container. */
public final class FragmentFriendProfileFeedBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout feedContainer;

  public FragmentFriendProfileFeedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout feedContainer) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
