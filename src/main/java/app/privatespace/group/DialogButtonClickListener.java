/*
 * Handles a click on a GroupRulesBottomSheet button and picks its action from the type given at
 * construction. Types 0 and 1 only dismiss the sheet, while any other type first runs the sheet's
 * optional callback and then dismisses it.
 */
package app.privatespace.group;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 弹窗按钮点击监听，按类型关闭弹窗或先执行回调再关闭
 */
public final class DialogButtonClickListener implements View.OnClickListener {

  /**
   * This is the branch selector that onClick reads on every click: 0 and 1 only dismiss, and every
   * other value runs the callback before dismissing.
   */
  public final int $t;

  public final GroupRulesBottomSheet f$0;

  public DialogButtonClickListener(GroupRulesBottomSheet groupRulesBottomSheet, int type) {
    this.$t = type;
    this.f$0 = groupRulesBottomSheet;
  }

  @Override
  public final void onClick(View view) {
    int type = this.$t;
    GroupRulesBottomSheet groupRulesBottomSheet = this.f$0;
    switch (type) {
      case 0: {
        int mode = GroupRulesBottomSheet.MODE_DEFAULT;
        Intrinsics.checkNotNullParameter(groupRulesBottomSheet, "this$0");
        groupRulesBottomSheet.dismiss();
        return;
      }
      case 1: {
        int mode = GroupRulesBottomSheet.MODE_DEFAULT;
        Intrinsics.checkNotNullParameter(groupRulesBottomSheet, "this$0");
        groupRulesBottomSheet.dismiss();
        return;
      }
      default: {
        int mode = GroupRulesBottomSheet.MODE_DEFAULT;
        Intrinsics.checkNotNullParameter(groupRulesBottomSheet, "this$0");
        // The callback runs before dismiss. When getCallback returns null, only the dismiss
        // happens.
        Function0 callback = groupRulesBottomSheet.getCallback();
        if (callback != null) {
          callback.invoke();
        }
        groupRulesBottomSheet.dismiss();
        return;
      }
    }
  }
}
