package feed.discover.spirit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView label;

    public CategoryViewHolder(View view) {
        super(view);
        this.label = (TextView) view;
    }

}
