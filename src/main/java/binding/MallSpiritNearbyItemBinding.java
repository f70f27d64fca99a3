package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A nearby spirit's card in the two-column grid. */
public final class MallSpiritNearbyItemBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView ivCover;
  public final LinearLayout llMeta;
  public final LinearLayout llOnlineBadge;
  public final LinearLayout llTags;
  public final TextView tvHot;
  public final TextView nicknameText;
  public final TextView onlineText;
  public final View onlineDot;

  public MallSpiritNearbyItemBinding(LinearLayout rootView, ImageView ivCover, LinearLayout llMeta, LinearLayout llOnlineBadge, LinearLayout llTags, TextView tvHot, TextView nicknameText, TextView onlineText, View onlineDot) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llMeta = llMeta;
    this.llOnlineBadge = llOnlineBadge;
    this.llTags = llTags;
    this.tvHot = tvHot;
    this.nicknameText = nicknameText;
    this.onlineText = onlineText;
    this.onlineDot = onlineDot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
