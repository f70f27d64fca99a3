/*
 * Combines revokedMessageFlow and observedStateFlow through a ContactsFilterLambda, wraps the
 * result in ViewModelStateFlow and CloseableUtils.wrapFlow, then collects it into a
 * MessageFavoriteDetailConfig.
 */
package app.chat2

import privatespace.ContactsFilterLambda
import app.util3.CloseableUtils

internal suspend fun ChatDetailViewModel.collectState() {
  val inbound = CloseableUtils.wrapFlow(
    ViewModelStateFlow(
      CloseableUtils.combineFlows(
        revokedMessageFlow,
        observedStateFlow,
        ContactsFilterLambda(5, null),
      ),
      this,
      1,
    )
  )
  inbound.collect(MessageFavoriteDetailConfig(this, 5))
}
