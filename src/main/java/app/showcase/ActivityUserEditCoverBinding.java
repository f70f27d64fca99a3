package app.showcase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_user_edit_cover: the cover grid, the header spacer and the save button.
 */
public final class ActivityUserEditCoverBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView rvCoverList;

  public final View spacerHeader;

  public final TextView btnSave;

  public ActivityUserEditCoverBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCoverList, @NonNull View spacerHeader, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.rvCoverList = rvCoverList;
    this.spacerHeader = spacerHeader;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
