/*
 * Shared TextView.OnEditorActionListener that routes keyboard editor actions to many screens,
 * dialogs and sheets, chosen by an integer kind and a target object supplied together at
 * construction. Some kinds handle the action inline against the target's fields and methods; the
 * rest pass textView, the action id and the key event to a static handler on the target's class
 * and return its result. Returning true tells the TextView the action was consumed; the inline
 * branches return false for action ids they do not handle, so default IME handling still runs.
 */
package feed.moments.ui;

import app.util3.CartQuantityBinder;

import app.binding2.ChatFragment;

import app.im.conversationgroup.CreateGroupSheet;

import app.mall.invite.InviteCodeDialog;
import app.mall.invite.InviteCodeEditDialog;
import app.mall.invite.RemarkEditDialog;

import app.mall.productui.SpecSelectSheet;

import app.textinput.TextInputSheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity;
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity;
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity;
import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity;
import com.ixrivel.feature.im.publicspace.contact.AddFriendSearchActivity;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity;
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;
import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity;
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Selects the branch and fixes what type target must be; a kind paired with a target of
     * another type fails with ClassCastException on the first editor action. Negative values and
     * values above 20 all fall to the default branch.
     */
    public final int kind;
    /**
     * The screen, dialog, sheet or EditText the action applies to; its type depends on kind.
     */
    public final Object target;

    public EditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                CommentComposerPanel commentComposerPanel = (CommentComposerPanel) target;
                Intrinsics.checkNotNullParameter(commentComposerPanel, "this$0");
                // Action id 4 is EditorInfo.IME_ACTION_SEND, the only action the comment composer
                // handles.
                if (i != 4) {
                    return false;
                }
                Function0 function0 = commentComposerPanel.onShown;
                // A missing onShown callback still reports the send action as consumed.
                if (function0 == null) {
                    return true;
                }
                function0.invoke();
                return true;
            case 1:
                // Delegating branches return whatever the screen's static handler returns, so
                // whether the action is consumed is decided there.
                return FeedMomentCommentDetailActivity.onCommentEditorAction((FeedMomentCommentDetailActivity) target, textView, i, keyEvent);
            case 2:
                return FeedMomentDetailActivity.onCommentEditorAction((FeedMomentDetailActivity) target, textView, i, keyEvent);
            case 3:
                TextInputSheet textInputSheet = (TextInputSheet) target;
                int flag = TextInputSheet.DEFAULT_FLAG5;
                Intrinsics.checkNotNullParameter(textInputSheet, "this$0");
                // Action id 6 is EditorInfo.IME_ACTION_DONE; every inline branch from here on
                // accepts only that id.
                if (i != 6) {
                    return false;
                }
                // When the input cannot be submitted the action is still consumed, so done on
                // invalid input has no effect from this branch.
                if (!textInputSheet.canSubmit()) {
                    return true;
                }
                textInputSheet.submit();
                return true;
            case 4:
                return PrivateSpaceAddFriendActivity.onSearchEditorAction((PrivateSpaceAddFriendActivity) target, textView, i, keyEvent);
            case 5:
                return PickLocationActivity.onSearchEditorAction((PickLocationActivity) target, textView, i, keyEvent);
            case 6:
                return ChatImageEditActivity.onTextEditorAction((ChatImageEditActivity) target, textView, i, keyEvent);
            case 7:
                return ChatVideoEditActivity.onTextEditorAction((ChatVideoEditActivity) target, textView, i, keyEvent);
            case 8:
                return AddFriendSearchActivity.onSearchEditorAction((AddFriendSearchActivity) target, textView, i, keyEvent);
            case 9:
                return ConversationGroupRenameActivity.onEditorAction((ConversationGroupRenameActivity) target, textView, i, keyEvent);
            case 10:
                CreateGroupSheet createGroupSheet = (CreateGroupSheet) target;
                int mode = CreateGroupSheet.MODE_NONE;
                Intrinsics.checkNotNullParameter(createGroupSheet, "this$0");
                if (i != 6) {
                    return false;
                }
                // An invalid group name swallows the done action without submitting.
                if (createGroupSheet.nameValid) {
                    createGroupSheet.submit();
                }
                return true;
            case 11:
                EditText editText = (EditText) target;
                Intrinsics.checkNotNullParameter(editText, "$etQty");
                if (i != 6) {
                    return false;
                }
                // Here target is the quantity EditText itself rather than a screen, and clearing
                // focus afterwards ends editing on the view that raised the action.
                CartQuantityBinder.commitQuantityEdit(editText);
                textView.clearFocus();
                return true;
            case 12:
                // Done is turned into a click on the dialog's confirm view, so it runs the same
                // handler as tapping that button.
                InviteCodeDialog inviteCodeDialog = (InviteCodeDialog) target;
                int dialogMode = InviteCodeDialog.defaultMode;
                Intrinsics.checkNotNullParameter(inviteCodeDialog, "this$0");
                if (i != 6) {
                    return false;
                }
                ((TextView) inviteCodeDialog.binding.confirmView).performClick();
                return true;
            case 13:
                RemarkEditDialog remarkEditDialog = (RemarkEditDialog) target;
                int remarkDefault = RemarkEditDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(remarkEditDialog, "this$0");
                if (i != 6) {
                    return false;
                }
                // The remark dialog submits on done with no validity check in this branch.
                remarkEditDialog.submit();
                return true;
            case 14:
                InviteCodeEditDialog inviteCodeEditDialog = (InviteCodeEditDialog) target;
                int editDefault = InviteCodeEditDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(inviteCodeEditDialog, "this$0");
                if (i != 6) {
                    return false;
                }
                // Submits only while the confirm view is enabled, matching whether the button
                // could be tapped; otherwise the action is consumed with no effect.
                if (((ChatFragment) inviteCodeEditDialog.getBinding()).confirmView.isEnabled()) {
                    inviteCodeEditDialog.submit();
                }
                return true;
            case 15:
                return MallNearbyActivity.onSearchEditorAction((MallNearbyActivity) target, textView, i, keyEvent);
            case 16:
                SpecSelectSheet specSelectSheet = (SpecSelectSheet) target;
                int zero = SpecSelectSheet.ZERO;
                Intrinsics.checkNotNullParameter(specSelectSheet, "this$0");
                if (i != 6) {
                    return false;
                }
                // Passes true to applyInputQuantity, then clears focus, as the cart quantity
                // branch does.
                specSelectSheet.applyInputQuantity(true);
                textView.clearFocus();
                return true;
            case 17:
                return MallSearchMiddleActivity.onSearchEditorAction((MallSearchMiddleActivity) target, textView, i, keyEvent);
            case 18:
                return MallSearchResultActivity.onSearchEditorAction((MallSearchResultActivity) target, textView, i, keyEvent);
            case 19:
                return MallSpiritNearbyActivity.onSearchEditorAction((MallSpiritNearbyActivity) target, textView, i, keyEvent);
            case 20:
                return UserCustomerServiceActivity.handleEditorAction((UserCustomerServiceActivity) target, textView, i, keyEvent);
            default:
                return UserEditProfileRegionActivity.onSearchEditorAction((UserEditProfileRegionActivity) target, textView, i, keyEvent);
        }
    }
}
