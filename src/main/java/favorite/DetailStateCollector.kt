package favorite

import com.ixrivel.feature.im.publicspace.contact.MessageFavoriteDetailActivity
import kotlinx.coroutines.CoroutineScope

/** Binds every loaded state of the favourite detail screen's view model to the screen. */
class DetailStateCollector(private val activity: MessageFavoriteDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.stateFlow.collect { if (it.loaded) activity.bindEntry(it) }
    }
}
