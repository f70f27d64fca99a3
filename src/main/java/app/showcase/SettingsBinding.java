package app.showcase;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the message sound-mode screen: a root holding the list of modes.
 */
public final class SettingsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView sectionAgreements;

  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView sectionAgreements) {
    this.rootView = rootView;
    this.sectionAgreements = sectionAgreements;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
