/*
 * Fills a MineBinding's status views from fixed text resources, the given colors and resource ids,
 * and optionally shows the header section.
 */
package app.util3;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.showcase.MineBinding;
import app.widget.ImageViewTint;

public abstract class StatusViewBinder {
    /**
     * i colors the title, and i2 tints the background image and colors idText. i3 and i4 are the
     * name text and avatar resources, and z shows the header section.
     */
    public static void bindStatusView(MineBinding mineBinding, int i, int i2, int i3, int i4, boolean z) {
        TextView textView = mineBinding.title;
        textView.setText(2131955503);
        textView.setTextColor(i);
        View view = mineBinding.header;
        if (z) {
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(2131231166);
            ImageView imageView = mineBinding.background;
            imageView.setVisibility(View.VISIBLE);
            ImageViewTint.setTintList(imageView, ColorStateList.valueOf(i2));
            TextView textView2 = mineBinding.idText;
            textView2.setText(2131955493);
            textView2.setTextColor(i2);
        } else {
            // When the header is hidden, the background image and idText keep whatever state they
            // already had.
            view.setVisibility(View.GONE);
        }
        mineBinding.followPanel.setVisibility(View.VISIBLE);
        ImageView imageView2 = mineBinding.avatar;
        imageView2.setImageResource(i4);
        // The avatar's tint is cleared, so its image shows in its own colors.
        ImageViewTint.setTintList(imageView2, null);
        mineBinding.nameText.setText(i3);
    }
}
