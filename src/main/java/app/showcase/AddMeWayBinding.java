package app.showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_user_add_me_way: the five switch rows (phone, user id, QR scan, group card,
 * friend recommendation) and the spacer below them.
 */
public final class AddMeWayBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AddMeRowBinding rowPhone;

  public final AddMeRowBinding rowIxrivelId;

  public final AddMeRowBinding rowQrScan;

  public final AddMeRowBinding rowGroupCard;

  public final AddMeRowBinding rowFriendRecommend;

  public final View viewSpace;

  public AddMeWayBinding(@NonNull LinearLayout rootView, @NonNull AddMeRowBinding rowPhone,
      @NonNull AddMeRowBinding rowIxrivelId, @NonNull AddMeRowBinding rowQrScan,
      @NonNull AddMeRowBinding rowGroupCard, @NonNull AddMeRowBinding rowFriendRecommend,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.rowPhone = rowPhone;
    this.rowIxrivelId = rowIxrivelId;
    this.rowQrScan = rowQrScan;
    this.rowGroupCard = rowGroupCard;
    this.rowFriendRecommend = rowFriendRecommend;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMeWayBinding inflate(@NonNull LayoutInflater inflater) {
    return app.settings.ui.AddMeWayBindingInflater.INSTANCE.invoke(inflater);
  }
}
