/*
 * Given a screenshot index, asks the view model to update the holder's form with a
 * ScreenshotRemover for that index. Holders without a field key are skipped.
 */
package app.customerservice

class ScreenshotCountListener(
    private val param: FeedbackFormViewHolder,
    private val context: CustomerServiceAdapter,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val index = (arg as Number).toInt()
        val fieldKey = param.fieldKey ?: return
        context.callbacks.activity.viewModel.updateFeedbackForm(
            fieldKey,
            ScreenshotRemover(index),
        )
    }
}
