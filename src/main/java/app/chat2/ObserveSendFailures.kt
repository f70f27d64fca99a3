/*
 * Collects send-failure events forever through SendFailureCollector; it never returns normally.
 */
package app.chat2

suspend fun observeSendFailures(viewModel: ChatViewModel2): Nothing =
    viewModel.imService.sendFailureEvents.collect(SendFailureCollector(viewModel, 0))
