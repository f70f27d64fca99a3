/*
 * Wraps the fragment's menu click handler as a (Long) -> Unit callback and passes each ID through
 * unchanged.
 */
package app.mall.main

import com.ixrivel.feature.mall.ui.MallMainFragment

internal class MallKingKongMenuHandler(
  private val kind: Int,
  private val fragment: MallMainFragment,
) : (Long) -> Unit {
  override fun invoke(kingKongId: Long) {
    fragment.onKingKongMenuClick(kingKongId)
  }
}
