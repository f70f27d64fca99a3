package mall.wallet.ui

import com.ixrivel.feature.mall.ui.wallet.MallWalletDetailActivity

/**
 * Passes each ui state from the view model to renderUi, and never completes.
 */
suspend fun MallWalletDetailActivity.collectUi(): Nothing = viewModel.ui.collect { ui -> renderUi(ui) }
