package app.showcase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import app.ui.binding2.TabBinding;

/**
 * Binding of activity_user_account_cancel: the next button, the reason card and the confirm
 * section.
 */
public final class ActivityUserAccountCancelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView btnNext;

  public final LinearLayout layoutReasonCard;

  public final TabBinding sectionConfirm;

  public ActivityUserAccountCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull LinearLayout layoutReasonCard, @NonNull TabBinding sectionConfirm) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutReasonCard = layoutReasonCard;
    this.sectionConfirm = sectionConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
