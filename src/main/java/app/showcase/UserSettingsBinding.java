package app.showcase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import app.ui.binding2.TabBinding;

/**
 * Binding of activity_user_settings: the logout button and the general, account, about and
 * notification sections.
 */
public final class UserSettingsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView btnLogout;

  public final TabBinding sectionGeneral;

  public final TabBinding sectionAccount;

  public final TabBinding sectionAbout;

  public final TabBinding sectionNotification;

  public UserSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull TabBinding sectionGeneral, @NonNull TabBinding sectionAccount,
      @NonNull TabBinding sectionAbout, @NonNull TabBinding sectionNotification) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.sectionGeneral = sectionGeneral;
    this.sectionAccount = sectionAccount;
    this.sectionAbout = sectionAbout;
    this.sectionNotification = sectionNotification;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
