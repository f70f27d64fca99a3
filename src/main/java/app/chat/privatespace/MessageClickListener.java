/*
 * Turns a tap on a private-space message row into one of two conversation actions, chosen by kind:
 * 0 toggles the conversation's pin state, and any other value removes the row and deletes the
 * conversation. Both paths reach the fragment and its view model through the adapter's pinListener
 * holder. When that holder is null, the tap does nothing.
 */
package app.chat.privatespace;

import hashing.HashUtils;
import app.ui.binding2.ListPanelBinding;
import app.util3.MessageListHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.ixrivel.feature.im.model.ImMessage;
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceMessagesAdapter;
import kotlin.jvm.internal.Intrinsics;
import privatespace.FragmentHolder;
import privatespace.PrivateSpaceMessagesFragment;
import privatespace.PrivateSpaceViewModel2;
import android.view.View;

public final class MessageClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivateSpaceMessagesAdapter adapter;
    public final ImMessage message;

    public MessageClickListener(PrivateSpaceMessagesAdapter privateSpaceMessagesAdapter, ImMessage imMessage, int i, int i2) {
        // kind comes from the last constructor argument. Only 0 is told apart, so every other
        // value selects the delete path.
        this.kind = i2;
        this.adapter = privateSpaceMessagesAdapter;
        this.message = imMessage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = PrivateSpaceMessagesAdapter.DEFAULT_VIEW_TYPE;
                PrivateSpaceMessagesAdapter privateSpaceMessagesAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(privateSpaceMessagesAdapter, "this$0");
                ImMessage imMessage = this.message;
                Intrinsics.checkNotNullParameter(imMessage, "$item");
                FragmentHolder fragmentHolder = privateSpaceMessagesAdapter.pinListener;
                if (fragmentHolder != null) {
                    int i2 = PrivateSpaceMessagesFragment.UNSET;
                    PrivateSpaceViewModel2 viewModel = fragmentHolder.fragment.getViewModel();
                    String conversationId = imMessage.getConversationId();
                    // The requested pin state is the inverse of the current one, so a pinned
                    // message is unpinned and an unpinned one is pinned. msgScope is passed along
                    // unchanged.
                    boolean z = !imMessage.isPinned();
                    int msgScope = imMessage.getMsgScope();
                    String checkedConversationId = HashUtils.nonNull(conversationId, "conversationId", conversationId);
                    // An empty id sends nothing to the view model, and the tap ends silently.
                    if (checkedConversationId.length() != 0) {
                        viewModel.pinConversation(checkedConversationId, z, msgScope);
                        return;
                    }
                    return;
                }
                return;
            default:
                int i3 = PrivateSpaceMessagesAdapter.DEFAULT_VIEW_TYPE;
                PrivateSpaceMessagesAdapter privateSpaceMessagesAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(privateSpaceMessagesAdapter2, "this$0");
                ImMessage imMessage2 = this.message;
                Intrinsics.checkNotNullParameter(imMessage2, "$item");
                FragmentHolder fragmentHolder2 = privateSpaceMessagesAdapter2.pinListener;
                if (fragmentHolder2 != null) {
                    // Removal uses the fragment's own adapter and list, not the adapter held here,
                    // and throws if the fragment's adapter has not been set yet.
                    PrivateSpaceMessagesFragment privateSpaceMessagesFragment = fragmentHolder2.fragment;
                    PrivateSpaceMessagesAdapter privateSpaceMessagesAdapter3 = privateSpaceMessagesFragment.adapter;
                    if (privateSpaceMessagesAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    RecyclerView recyclerView = ((ListPanelBinding) privateSpaceMessagesFragment.getBinding()).resultList;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "rvMessages");
                    // The row is removed before the id is checked. A message with an empty
                    // conversation id therefore still disappears from the list, though no delete
                    // request is sent.
                    MessageListHelper.removeMessageWithAnimation(privateSpaceMessagesAdapter3, imMessage2, recyclerView);
                    PrivateSpaceViewModel2 viewModel2 = privateSpaceMessagesFragment.getViewModel();
                    String conversationId2 = imMessage2.getConversationId();
                    int msgScope2 = imMessage2.getMsgScope();
                    String checkedConversationId2 = HashUtils.nonNull(conversationId2, "conversationId", conversationId2);
                    if (checkedConversationId2.length() != 0) {
                        viewModel2.deleteConversation(checkedConversationId2, msgScope2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
