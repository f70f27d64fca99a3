package app.mall.spirit

import android.view.View
import com.ixrivel.feature.mall.model.MallSpiritOrderActionEvent
import com.ixrivel.feature.mall.model.MallSpiritOrderDetailUiState
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity
import kotlinx.coroutines.flow.FlowCollector

/** The spirit order detail's two collectors: kind 0 handles action events, kind 1 rebinds the screen from its state. */
class OrderDetailFlowCollector(private val activity: MallSpiritOrderDetailActivity, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            activity.handleSpiritOrderActionEvent(value as MallSpiritOrderActionEvent)
            return
        }
        val state = value as MallSpiritOrderDetailUiState
        activity.binding.swipeRefresh.isRefreshing = state.isPullRefreshing
        val detail = state.detail
        // The empty state shows whenever there is no detail, including before the first load
        // completes; the previously bound views keep their content underneath.
        activity.emptyBinding?.root?.visibility = if (detail == null) View.VISIBLE else View.GONE
        if (detail != null) {
            activity.bindDetail(detail, state.productsExpanded, state.orderInfoExpanded)
            activity.bindBottomBar(detail)
        }
    }
}
