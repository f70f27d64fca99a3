/*
 * Forwards each upload progress event from the realtime service to the view model until collection
 * stops.
 */
package app.chat2

class UploadProgressCollector(
    private val viewModel: ChatDetailViewModel
) {

    suspend operator fun invoke() {
        viewModel.realtimeService.uploadProgressEvents.collect { progressEvent ->
            viewModel.onUploadProgress(progressEvent)
        }
    }
}
