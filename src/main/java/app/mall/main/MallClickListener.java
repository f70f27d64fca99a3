/*
 * Click listener for a subcategory chip in the mall home. It forwards its stored index, fragment,
 * argument and the clicked view to MallMainFragment.onSubCategoryChipClick.
 */
package app.mall.main;

import android.view.View;

import com.ixrivel.feature.mall.ui.MallMainFragment;

public final class MallClickListener implements View.OnClickListener {
    /**
     * index and argument are fixed when the chip's listener is created and are passed unchanged on
     * every click.
     */
    public final int index;
    public final MallMainFragment fragment;
    public final int argument;

    public MallClickListener(MallMainFragment mallMainFragment, int index, int argument) {
        this.index = index;
        this.fragment = mallMainFragment;
        this.argument = argument;
    }

    @Override
    public final void onClick(View it) {
        MallMainFragment.onSubCategoryChipClick(this.index, this.fragment, this.argument, it);
    }
}
