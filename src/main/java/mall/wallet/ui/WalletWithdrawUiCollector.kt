package mall.wallet.ui

import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity

/**
 * Renders each emitted ui state, and suspends without ever returning normally.
 */
suspend fun MallWalletWithdrawActivity.collectUi(): Nothing = viewModel.ui.collect { ui -> renderUi(ui) }
