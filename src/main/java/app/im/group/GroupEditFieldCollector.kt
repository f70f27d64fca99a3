package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity
import kotlinx.coroutines.flow.FlowCollector

/** The edit-field screen's collector under R8's other numbering: 0 takes the save events, 1 the state (GroupEditFieldCallback's 1 and 0). */
class GroupEditFieldCollector(private val activity: GroupEditFieldActivity, private val type: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        GroupEditFieldCallback(activity, if (type == 0) 1 else 0).emit(value)
    }
}
