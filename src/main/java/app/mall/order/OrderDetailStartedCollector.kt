/*
 * Runs collectOrderDetailUi each time the activity reaches STARTED and cancels it when the
 * activity drops below that state.
 */
package app.mall.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

suspend fun MallOrderDetailActivity.collectOrderDetailStarted(): Unit = repeatOnLifecycle(Lifecycle.State.STARTED, ::collectOrderDetailUi)
