package app.feed.like

import android.view.LayoutInflater
import ui.binding.ContentBinding

/** Inflates the feed notification list layout. */
internal val NotificationListInflater: (LayoutInflater) -> ContentBinding = { inflater ->
    ContentBinding.inflate(inflater)
}
