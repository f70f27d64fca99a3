package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity

suspend fun GroupEditFieldActivity.startEditFieldCollection() {
    // The block restarts on every STARTED and is cancelled once the activity stops.
    repeatOnLifecycle(Lifecycle.State.STARTED) { collectEditField(this@startEditFieldCollection) }
}
