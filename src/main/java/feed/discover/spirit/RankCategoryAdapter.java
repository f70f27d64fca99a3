package feed.discover.spirit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import consent.dialog.CategoryClickListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.ArrayList;

public final class RankCategoryAdapter extends RecyclerView.Adapter {
    public final ArrayList categories;
    public final Function1 onCategoryClick;
    public String selectedValue;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = DaoUtils.inflateLayout(viewGroup, "parent", 2131558829, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SpiritRankCategory category = (SpiritRankCategory) categories.get(position);
        boolean isSelected = Intrinsics.areEqual(category.categoryId, selectedValue);
        Function0<Object> clickListener = () -> onCategoryClick.invoke(category);
        Context context = holder.itemView.getContext();
        holder.label.setText(category.titleRes);
        if (isSelected) {
            holder.label.setBackgroundResource(2131231097);
            holder.label.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        } else {
            holder.label.setBackgroundResource(2131231096);
            holder.label.setTextColor(ContextCompat.getColor(context, 2131099873));
        }
        TextView textView = holder.label;
        textView.setTypeface(Typeface.create(isSelected ? "sans-serif-medium" : "sans-serif", 0));
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView2 = holder.label;
        ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams == null) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        marginLayoutParams.setMarginEnd((int) (8 * density));
        textView2.setLayoutParams(marginLayoutParams);
        textView.setOnClickListener(new CategoryClickListener(8, clickListener));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public RankCategoryAdapter(Function1 spiritRankSelectHandler) {
        this.onCategoryClick = spiritRankSelectHandler;
        this.categories = new ArrayList();
    }

}
