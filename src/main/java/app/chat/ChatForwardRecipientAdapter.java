/*
 * Binds ChatForwardRecipient items into list rows that show a name and an avatar. onCreateBinding
 * inflates one row layout and wraps its icon and label views in a BadgeBinding. convert then fills
 * that binding for each item, falling back to a fixed drawable when the avatar URL is blank.
 */
package app.chat;

import androidx.viewbinding.ViewBinding;
import app.location2.MediaPermissionHelper;
import app.ui.binding2.BadgeBinding;

import text.StringUtils;

import com.ixrivel.core.common.BaseQuickAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ChatForwardRecipientAdapter extends BaseQuickAdapter {
    public ChatForwardRecipientAdapter(List list) {
        super(list);
    }

    @Override // com.ixrivel.core.common.BaseQuickAdapter
    public final void convert(ViewBinding binding, Object item, int position) {
        BadgeBinding badgeBinding = (BadgeBinding) binding;
        ChatForwardRecipient recipient = (ChatForwardRecipient) item;
        Intrinsics.checkNotNullParameter(recipient, "item");
        badgeBinding.labelView.setText(recipient.displayName);
        // A blank avatar URL skips image loading entirely and shows the fixed drawable, returning
        // before any context lookup.
        if (StringUtils.isBlank(recipient.avatarUrl)) {
            badgeBinding.iconView.setImageResource(2131232122);
            return;
        }
        Context context = badgeBinding.root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ImageView ivAvatar = badgeBinding.iconView;
        Intrinsics.checkNotNullExpressionValue(ivAvatar, "ivAvatar");
        // Loads with the row's own context and passes the same drawable resource as the blank-URL
        // case in both of its resource arguments.
        MediaPermissionHelper.loadCenterCropImageDefaults(context, recipient.avatarUrl, ivAvatar, 2131232122, 2131232122, 32);
    }

    @Override // com.ixrivel.core.common.BaseQuickAdapter
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the list attaches the row view itself; the parent is
        // passed only for layout parameters.
        View inflate = inflater.inflate(2131558786, parent, false);
        // id is updated before each lookup, so the exception below names whichever required child
        // was missing first.
        int id = 2131362673;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362673);
        if (imageView != null) {
            id = 2131364768;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131364768);
            if (textView != null) {
                return new BadgeBinding(imageView, (LinearLayout) inflate, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
