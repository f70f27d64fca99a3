/*
 * Click listener shared by the buttons of a CreateGroupSheet, where containerLayout picks the
 * action. A value of 0 offers an album or camera choice in a bottom action sheet, 1 dismisses the
 * sheet, and 2 calls submit. Any other value clears the name field and focuses it. The choice
 * sheet is built from the fragment's string resources, and an ActionHandler made from the fragment
 * and its activity receives the picked option.
 */
package app.im.conversationgroup;

import app.util3.UiUtils;
import app.emojipicker.ActionHandler;
import app.base.CoreBottomActionSheetOption;
import runtime.ListUtils;
import com.ixrivel.feature_im.databinding.DialogCreateConversationGroupSheetBinding;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class DialogClickListener implements View.OnClickListener {
  public final CreateGroupSheet fragment;
  public final int containerLayout;

  public DialogClickListener(CreateGroupSheet createGroupSheet, int i) {
    this.containerLayout = i;
    this.fragment = createGroupSheet;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int i = containerLayout;
    CreateGroupSheet createGroupSheet = fragment;
    switch (i) {
      case 0: {
        int stable = CreateGroupSheet.$stable;
        Intrinsics.checkNotNullParameter(createGroupSheet, "this$0");
        // Without an attached activity the click does nothing.
        FragmentActivity activity = createGroupSheet.getActivity();
        if (activity != null) {
          // Two options, keyed "album" and "camera" in that list order, each with a localized
          // label and 0 as the third argument.
          CoreBottomActionSheetOption[] options = new CoreBottomActionSheetOption[2];
          String albumLabel = createGroupSheet.getString(2131952951);
          Intrinsics.checkNotNullExpressionValue(albumLabel, "getString(...)");
          options[0] = new CoreBottomActionSheetOption("album", albumLabel, 0);
          String cameraLabel = createGroupSheet.getString(2131953349);
          Intrinsics.checkNotNullExpressionValue(cameraLabel, "getString(...)");
          options[1] = new CoreBottomActionSheetOption("camera", cameraLabel, 0);
          List list = ListUtils.listOf(options);
          String title = createGroupSheet.getString(2131951816);
          Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
          ActionHandler handler = new ActionHandler(12, createGroupSheet, activity);
          FragmentActivity currentActivity = createGroupSheet.getActivity();
          // The activity is read again and kept only if it is a FragmentActivity, the type
          // showBottomActionSheet takes; if it has become null, no sheet appears.
          FragmentActivity host = !(currentActivity instanceof FragmentActivity) ? null
              : currentActivity;
          if (host != null) {
            UiUtils.showBottomActionSheet(host, list, title, "CoreBottomActionSheetDialog", null, null, null, handler);
          }
        }
        return;
      }
      case 1: {
        int stable = CreateGroupSheet.$stable;
        Intrinsics.checkNotNullParameter(createGroupSheet, "this$0");
        createGroupSheet.dismiss();
        return;
      }
      case 2: {
        int stable = CreateGroupSheet.$stable;
        Intrinsics.checkNotNullParameter(createGroupSheet, "this$0");
        createGroupSheet.submit();
        return;
      }
      default: {
        int stable = CreateGroupSheet.$stable;
        Intrinsics.checkNotNullParameter(createGroupSheet, "this$0");
        ((DialogCreateConversationGroupSheetBinding) createGroupSheet.getBinding()).etName.setText("");
        ((DialogCreateConversationGroupSheetBinding) createGroupSheet.getBinding()).etName.requestFocus();
        return;
      }
    }
  }
}
