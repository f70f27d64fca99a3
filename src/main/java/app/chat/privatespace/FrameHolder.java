/*
 * View holder for a MultiLayoutBinding whose row is the binding's firstView; that view must be a
 * FrameLayout, or the constructor throws ClassCastException.
 */
package app.chat.privatespace;

import app.ui.binding2.MultiLayoutBinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE = 0x0;
    public final MultiLayoutBinding binding;

    public FrameHolder(MultiLayoutBinding multiLayoutBinding) {
        super((FrameLayout) multiLayoutBinding.firstView);
        this.binding = multiLayoutBinding;
    }
}
