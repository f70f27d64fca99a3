/*
 * Adapter that shows one notice row while visible is true: a message line, in a medium-weight face
 * where the platform supports it, with a subtitle line beneath. The row's child views are looked
 * up by id when the holder is created. Each bind copies the current title and subtitle fields into
 * them, so changes to those fields take effect on the next bind.
 */
package app.feed.ui;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.ixrivel.service.im.data.dao.DaoUtils;
import ui.binding.LayoutDotsBinding;

/**
 * A single-row notice. title and subtitle must be set before the row binds while visible is
 * true.
 */
public final class NoticeAdapter extends RecyclerView.Adapter {
    /**
     * Decides whether the single row exists; getItemCount reads it on every call.
     */
    public boolean visible;
    public String title;
    public String subtitle;

    @Override
    public final int getItemCount() {
        return this.visible ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        String message = this.title;
        String subtitle = this.subtitle;
        // A null title or subtitle throws here rather than showing empty text.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        LayoutDotsBinding binding = holder.binding;
        binding.messageText.setText(message);
        // Typeface.create with a weight exists from API 28 (P), and 500 is the medium weight.
        // Older versions use the default face.
        Typeface typeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Typeface.create(Typeface.DEFAULT, 500, false) : Typeface.DEFAULT;
        binding.messageText.setTypeface(typeface);
        binding.subtitleText.setText(subtitle);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = DaoUtils.inflateLayout(parent, "parent", 2131558834, parent, false);
        // missingId is advanced before each lookup, so the exception names the first child not
        // found. For example, a layout without messageText reports that id even if subtitleText is
        // also absent.
        int missingId = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflatedView, R.id.icon);
        if (imageView != null) {
            missingId = R.id.messageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.messageText);
            if (messageText != null) {
                missingId = R.id.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.subtitleText);
                if (subtitleText != null) {
                    // The root must be a LinearLayout.
                    return new NoticeViewHolder(new LayoutDotsBinding((LinearLayout) inflatedView, imageView, messageText, subtitleText, 0));
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }
}
