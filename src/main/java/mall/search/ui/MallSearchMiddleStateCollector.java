/*
 * Flow collector for the search middle screen that either shows a failure toast or renders a
 * MallSearchMiddleUiState, depending on the mode set at construction. In the rendering mode it
 * skips states that are not yet loaded and toasts any non-blank error. It then binds the history
 * chips and hot-search list from the state's data, or hides both blocks when there is no data.
 */
package mall.search.ui;

import kotlin.collections.CollectionsKt;
import android.view.View;

import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.data.HotSearchData;
import com.ixrivel.feature.mall.model.MallSearchMiddleUiState;
import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity;

import java.util.List;

import app.location2.ToastHelper;

public final class MallSearchMiddleStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final MallSearchMiddleActivity activity;

    public MallSearchMiddleStateCollector(MallSearchMiddleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // Mode 0 ignores the emitted value and only reports that clearing history failed.
                String string = this.activity.getString(R.string.mall_search_clear_history_failed);
                ToastHelper.showMessage(this.activity, string);
                return result;
            default:
                MallSearchMiddleUiState state = (MallSearchMiddleUiState) obj;
                // States not marked loaded are skipped entirely, leaving the current views
                // unchanged.
                if (state.getLoaded()) {
                    String errorMessage = state.getErrorMessage();
                    // Null, empty and whitespace-only messages produce no toast; others are shown
                    // trimmed, so "  timeout " appears as "timeout".
                    if (errorMessage != null && !kotlin.text.StringsKt.isBlank(errorMessage)) {
                        ToastHelper.showMessage(this.activity, kotlin.text.StringsKt.trim((CharSequence) state.getErrorMessage()).toString());
                    }
                    HotSearchData data = state.getData();
                    // 8 is View.GONE; it changes to 0, View.VISIBLE, only when the mapped hot list
                    // has at least one item.
                    int i = 8;
                    if (data != null) {
                        MallSearchMiddleActivity mallSearchMiddleActivity = this.activity;
                        mallSearchMiddleActivity.bindHistoryChips(data.getHistories());
                        List mappedHot = mallSearchMiddleActivity.mapHotItems(data.getHotItems());
                        View hotSearchBlock =
                                mallSearchMiddleActivity.getBinding().layoutHotSearchBlock;
                        if (!mappedHot.isEmpty()) {
                            i = 0;
                        }
                        hotSearchBlock.setVisibility(i);
                        // The mapped list is submitted even when empty, so the hot adapter never
                        // keeps items from an earlier state.
                        mallSearchMiddleActivity.hotAdapter.submitList(mappedHot);
                    } else {
                        // With no data, both the history and hot blocks are hidden and the hot
                        // adapter receives an empty list.
                        MallSearchMiddleActivity mallSearchMiddleActivity2 = this.activity;
                        View searchHistoryBlock =
                                mallSearchMiddleActivity2.getBinding().layoutSearchHistoryBlock;
                        searchHistoryBlock.setVisibility(View.GONE);
                        View hotSearchBlock2 =
                                mallSearchMiddleActivity2.getBinding().layoutHotSearchBlock;
                        hotSearchBlock2.setVisibility(View.GONE);
                        mallSearchMiddleActivity2.hotAdapter.submitList(CollectionsKt.emptyList());
                    }
                }
                return result;
        }
    }
}
