package feed.interaction

import badge.InteractionTab
import com.ixrivel.core.model.Resource

/** The interaction badge service as the DI graph hands it out; FeedInteractionRepository implements it. */
interface ImMainSettings {
    suspend fun markTabRead(tab: InteractionTab): Resource<Unit>
}
