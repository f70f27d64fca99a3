/*
 * RecyclerView adapter that shows either no rows or one fixed row inflated from a layout resource,
 * switched by the visible flag. The row carries no data, so binding does nothing beyond the null
 * check.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.Objects;

public final class EmptyStateAdapter extends RecyclerView.Adapter {
    public boolean visible;

    @Override
    public final int getItemCount() {
        // Reads the flag on every call, so after changing visible the owner has to send the
        // matching insert or remove notification before RecyclerView sees the change.
        return this.visible ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout root must be a LinearLayout: a null result fails requireNonNull, and another
        // root type fails the cast.
        View inflatedView = DaoUtils.inflateLayout(parent, "parent", 2131558831, parent, false);
        Objects.requireNonNull(inflatedView, "rootView");
        return new EmptyViewHolder((LinearLayout) inflatedView);
    }
}
