/*
 * Row holder that looks up the eight child views of a spirit list item once, at construction, so
 * binding does not search the view tree again. SpiritListAdapter fills these views in
 * onBindViewHolder.
 */
package feed.discover.spirit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.feed.R;

public final class SpiritViewHolder extends RecyclerView.ViewHolder {
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final View vOnlineDot;
    public final TextView tvOnline;
    public final LinearLayout llMeta;
    public final LinearLayout llTags;
    public final TextView tvHot;
    public final TextView btnView;

    public SpiritViewHolder(View view) {
        super(view);
        // Each lookup is cast to the type the field needs. A view of another type throws
        // ClassCastException here, and a missing id leaves the field null.
        View findViewById = view.findViewById(R.id.iv_avatar);
        this.ivAvatar = (ImageView) findViewById;
        findViewById = view.findViewById(R.id.tv_name);
        this.tvName = (TextView) findViewById;
        findViewById = view.findViewById(R.id.v_online_dot);
        // Kept as a plain View, since the adapter only sets its visibility and background.
        this.vOnlineDot = findViewById;
        findViewById = view.findViewById(R.id.tv_online);
        this.tvOnline = (TextView) findViewById;
        findViewById = view.findViewById(R.id.ll_meta);
        this.llMeta = (LinearLayout) findViewById;
        findViewById = view.findViewById(R.id.ll_tags);
        this.llTags = (LinearLayout) findViewById;
        findViewById = view.findViewById(R.id.tv_hot);
        this.tvHot = (TextView) findViewById;
        findViewById = view.findViewById(R.id.btn_view);
        this.btnView = (TextView) findViewById;
    }
}
