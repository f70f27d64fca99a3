package app.showcase;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for fragment_mine_moment: the root FrameLayout is also the container the moments list is placed in. */
public final class FragmentMineMomentBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout flContainer;

  public FragmentMineMomentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
