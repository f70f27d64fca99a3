/*
 * Routes a click on a PrivateSpaceSelectMuteMembersActivity to one of its two handlers by the type
 * fixed at construction. Type 0 goes to the cancel handler and any other value to the confirm
 * handler, each receiving the activity and the clicked view.
 */
package app.privatespace.group;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity;

/**
 * 选择禁言成员页面的点击监听
 */
public final class SelectMuteMembersClickListener implements View.OnClickListener {

  /**
   * Only 0 selects cancel; every other value selects confirm.
   */
  public final int $t;

  public final PrivateSpaceSelectMuteMembersActivity f$0;

  public SelectMuteMembersClickListener(PrivateSpaceSelectMuteMembersActivity privateSpaceSelectMuteMembersActivity, int type) {
    this.$t = type;
    this.f$0 = privateSpaceSelectMuteMembersActivity;
  }

  @Override
  public final void onClick(View view) {
    int type = this.$t;
    PrivateSpaceSelectMuteMembersActivity privateSpaceSelectMuteMembersActivity = this.f$0;
    switch (type) {
      case 0:
        PrivateSpaceSelectMuteMembersActivity.onCancelClick$lambda$5(privateSpaceSelectMuteMembersActivity, view);
        return;
      default:
        PrivateSpaceSelectMuteMembersActivity.onConfirmClick$lambda$8(privateSpaceSelectMuteMembersActivity, view);
        return;
    }
  }
}
