/*
 * Outer pager adapter whose items are pages, each page a list of menu entries. Each page's view
 * holder wraps a nested RecyclerView, and binding lays it out as a five-column grid with a fresh
 * HomeCardAdapter over that page's entries, passing on the shared click callback and the current
 * showAll flag.
 */
package app.mall.home;

import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeCardAdapter;
import app.media.preview.TopSpacingDecoration;
import app.mall.main.MallKingKongMenuHandler;

import java.util.List;

import uibinding.ItemRootMallMenuPageBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * 商城菜单分页适配器，每页是一个 5 列网格。
 */
public final class MallMenuAdapter extends RecyclerView.Adapter<MallMenuPageViewHolder> {
    /**
     * Each element is itself a List of one page's entries; onBindViewHolder casts it.
     */
    public final List pages;
    public final Function1 onCfgClick;
    /**
     * Mutable and read at bind time, so a change only reaches pages bound afterwards.
     */
    public boolean showAll;

    public MallMenuAdapter(List pages, MallKingKongMenuHandler onCfgClick, boolean showAll) {
        this.pages = pages;
        this.onCfgClick = onCfgClick;
        this.showAll = showAll;
    }

    public final void bindPage(RecyclerView recyclerView, List data, boolean showAll) {
        // A new layout manager and adapter are set on every bind, replacing whatever the recycled
        // nested list showed before.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        // 间距装饰只添加一次，避免重复叠加。
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new TopSpacingDecoration());
        }
        recyclerView.setAdapter(new HomeCardAdapter(data, this.onCfgClick, showAll));
        // A null item animator disables change animations on the nested grid.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    @Override
    public void onBindViewHolder(MallMenuPageViewHolder mallMenuPageViewHolder, int i) {
        Intrinsics.checkNotNullParameter(mallMenuPageViewHolder, "holder");
        List items = (List)this.pages.get(i);
        Intrinsics.checkNotNullParameter(items, "items");
        RecyclerView rvMallMenuPage = (RecyclerView)mallMenuPageViewHolder.binding.rvMallMenuPage;
        Intrinsics.checkNotNullExpressionValue(rvMallMenuPage, "rvMallMenuPage");
        MallMenuAdapter parentAdapter = mallMenuPageViewHolder.parentAdapter;
        // The holder's parentAdapter is the adapter that created it in onCreateViewHolder, so this
        // reads this adapter's showAll.
        parentAdapter.bindPage(rvMallMenuPage, items, parentAdapter.showAll);
    }

    @Override
    public MallMenuPageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemRootMallMenuPageBinding binding = ItemRootMallMenuPageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new MallMenuPageViewHolder(this, binding, this.onCfgClick);
    }
}
