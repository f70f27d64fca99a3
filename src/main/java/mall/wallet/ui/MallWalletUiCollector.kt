/*
 * Renders every ui state the view model emits, and never returns normally.
 */
package mall.wallet.ui

import com.ixrivel.feature.mall.ui.wallet.MallWalletActivity

suspend fun MallWalletActivity.collectUi(): Nothing = viewModel.ui.collect { ui -> renderUi(ui) }
