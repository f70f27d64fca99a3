package app.showcase;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding2.TabBinding;

/**
 * Binding of the privacy-settings screen: the scroll container and the agreements section.
 */
public final class PrivacySettingsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final NestedScrollView scrollContent;

  public final TabBinding sectionAgreements;

  public PrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollContent, @NonNull TabBinding sectionAgreements) {
    this.rootView = rootView;
    this.scrollContent = scrollContent;
    this.sectionAgreements = sectionAgreements;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
