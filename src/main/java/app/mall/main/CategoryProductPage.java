/*
 * Groups the parts of one category product page: its root frame, the product RecyclerView, the
 * empty-state binding, the product adapter and the skeleton adapter. Equality, hashing and text
 * form cover all five in that order.
 */
package app.mall.main;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.shell.actions.SkeletonAdapter;
import app.ui.binding.EmptyStateBinding;

import com.ixrivel.feature.mall.adapter.product.MallProductAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryProductPage {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final EmptyStateBinding emptyBinding;
    public final MallProductAdapter productAdapter;
    public final SkeletonAdapter skeletonAdapter;

    public CategoryProductPage(FrameLayout root, RecyclerView recyclerView, EmptyStateBinding emptyBinding, MallProductAdapter productAdapter, SkeletonAdapter skeletonAdapter) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyBinding = emptyBinding;
        this.productAdapter = productAdapter;
        this.skeletonAdapter = skeletonAdapter;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryProductPage)) {
            return false;
        }
        CategoryProductPage categoryProductPage = (CategoryProductPage) o;
        // Intrinsics.areEqual returns true when both values are null and otherwise uses equals, so
        // equals accepts null components.
        if (!Intrinsics.areEqual(this.root, categoryProductPage.root)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recyclerView, categoryProductPage.recyclerView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emptyBinding, categoryProductPage.emptyBinding)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productAdapter, categoryProductPage.productAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.skeletonAdapter, categoryProductPage.skeletonAdapter);
    }

    public int hashCode() {
        // Folds the five hashes as ((((root*31 + recyclerView)*31 + emptyBinding)*31 +
        // productAdapter)*31 + skeletonAdapter). Each field is dereferenced directly, so all five
        // must be non-null when hashCode is called, unlike equals.
        return this.skeletonAdapter.hashCode() + ((this.productAdapter.hashCode() + ((this.emptyBinding.hashCode() + ((this.recyclerView.hashCode() + (this.root.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    public String toString() {
        // Builds the text from each component's own toString, so the output is only as readable as
        // those are.
        return "CategoryProductPage(root=" + this.root + ", recyclerView=" + this.recyclerView + ", emptyBinding=" + this.emptyBinding + ", productAdapter=" + this.productAdapter + ", skeletonAdapter=" + this.skeletonAdapter + ")";
    }
}
