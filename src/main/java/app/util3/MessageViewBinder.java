package app.util3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding2.ItemCardBinding;
import app.location2.MediaPermissionHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Every call replaces the view's current text, visibility, image or click listeners, so a reused
 * card keeps nothing from its previous item.
 */
public abstract class MessageViewBinder {
    /**
     * Binds the given message text to the name TextView.
     *
     * <p>Updates the view text with [message] and sets its visibility to visible when the message
     * is not empty, or gone when the message is empty.</p>
     */
    public static void bindMessage(ItemCardBinding binding, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        TextView textView = binding.nameText;
        textView.setText(message);
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty message takes no space in the layout.
        textView.setVisibility(message.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds an optional avatar image URL to the provided [ItemCardBinding].
     *
     * Sets the displayed avatar image using [avatarUrl]. If [avatarUrl] is null or blank, the image
     * view shows the default avatar drawable; otherwise the image is loaded with that same drawable
     * as its fallback images.
     */
    public static void bindAvatar(ItemCardBinding binding, String avatarUrl) {
        String tmp = null;
        if (avatarUrl != null) {
            tmp = StringsKt.trim(avatarUrl).toString();
        }
        String value = tmp;
        // A null URL becomes "" here, so the single length check below covers both null and empty
        // input.
        if (value == null) {
            value = "";
        }
        String value2 = value;
        ImageView imageView = binding.avatarImage;
        // Only a non-empty URL goes through ImageLoader; otherwise the fixed resource is set
        // directly with no load.
        if (!(value2.length() == 0)) {
            Context context = binding.rootView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Intrinsics.checkNotNullExpressionValue(imageView, "ivAvatar");
            MediaPermissionHelper.loadCenterCropImageDefaults(context, value2, imageView, 2131232122, 2131232122, 32);
        } else {
            imageView.setImageResource(2131232122);
        }
    }

    /**
     * Configure click listeners for the card's action controls.
     *
     * Sets the visibility of the action container and attaches each callback to its
     * corresponding view's click listener.
     */
    public static void bindActions(
            ItemCardBinding binding,
            boolean showActions,
            kotlin.jvm.functions.Function0 onAccept,
            kotlin.jvm.functions.Function0 onRemove,
            kotlin.jvm.functions.Function0 onAction) {
        View view = binding.contentLayout;
        Intrinsics.checkNotNullExpressionValue(view, "layoutActions");
        // The listeners below are attached even when the action container is hidden.
        view.setVisibility(showActions ? View.VISIBLE : View.GONE);
        View.OnClickListener acceptListener = v -> { if (onAccept != null) onAccept.invoke(); };
        binding.subtitleText.setOnClickListener(acceptListener);
        View.OnClickListener removeListener = v -> { if (onRemove != null) onRemove.invoke(); };
        binding.detailText.setOnClickListener(removeListener);
        View.OnClickListener actionListener = v -> { if (onAction != null) onAction.invoke(); };
        binding.titleText.setOnClickListener(actionListener);
    }
}
