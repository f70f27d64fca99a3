/*
 * Thin suspend wrapper that forwards a contact card send to the view model's IM service.
 */
package app.chat2

suspend fun sendCardCoroutine(
    viewModel: ChatViewModel2,
    conversationId: String,
    cardUserId: Long,
    cardTitle: String,
    cardUrl: String
) = viewModel.imService.sendCard(conversationId, cardUserId, cardTitle, cardUrl)
