/*
 * Holds the views of one shop product page: the root FrameLayout, the product RecyclerView and the
 * empty-state binding. Equality compares all three fields through Intrinsics.areEqual, which falls
 * back to each field's equals.
 */
package app.mall.shop;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmptyStateBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * 店铺商品页的视图引用：页面根布局、商品列表与空状态绑定。
 */
public final class ShopProductPage {
    public final FrameLayout pageRoot;
    public final RecyclerView recyclerView;
    public final EmptyStateBinding emptyBinding;

    /**
     * The constructor does no null checks.
     */
    public ShopProductPage(final FrameLayout pageRoot, final RecyclerView recyclerView, final EmptyStateBinding emptyBinding) {
        this.pageRoot = pageRoot;
        this.recyclerView = recyclerView;
        this.emptyBinding = emptyBinding;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShopProductPage)) {
            return false;
        }
        final ShopProductPage shopProductPage = (ShopProductPage)o;
        return Intrinsics.areEqual(this.pageRoot, shopProductPage.pageRoot) && Intrinsics.areEqual(this.recyclerView, shopProductPage.recyclerView) && Intrinsics.areEqual(this.emptyBinding, shopProductPage.emptyBinding);
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode on each field directly. A null field throws NullPointerException
        // here, while equals accepts nulls. Example: field hashes 1, 2 and 3 give (1 * 31 + 2) *
        // 31 + 3 = 1026.
        return (this.pageRoot.hashCode() * 31 + this.recyclerView.hashCode()) * 31 + this.emptyBinding.hashCode();
    }

    @Override
    public final String toString() {
        return "ShopProductPage(pageRoot=" + this.pageRoot + ", recyclerView=" + this.recyclerView + ", emptyBinding=" + this.emptyBinding + ')';
    }
}
