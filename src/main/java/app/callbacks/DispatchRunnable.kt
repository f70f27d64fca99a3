/*
 * Runs one of several UI or queue actions picked by an integer task id fixed at construction, with
 * a flag and two untyped values whose types depend on that id. The public constructors differ only
 * in argument order, and the Context one always selects task 2. run() casts target and payload to
 * the types its branch needs, so a mismatched id and value pair fails with ClassCastException. Any
 * id other than 0 to 7 falls to the flow-layout branch.
 */
package app.callbacks

import android.content.Context
import android.widget.EditText
import app.binding2.FragmentMallPeopleNearbyBinding
import app.chat2.ChatDetailHost
import app.chat2.ChatDetailRunnable
import app.futures.EventBus
import app.loader.LoaderUtils
import app.media.TaskQueue
import app.privatespace.chat.ChatInputAccessor
import app.tasks.QueuedTask
import app.util3.KeyboardUtils
import com.ixrivel.core.map.AmapCityHelper
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity
import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout
import mall.nearby.HeaderGradientListener
import mall.nearby.PeopleNearbyFragment
import kotlin.jvm.internal.Ref
import java.util.Queue

class DispatchRunnable private constructor(
    private val taskId: Int,
    private val flag: Boolean,
    private val target: Any?,
    private val payload: Any?,
) : Runnable {

    constructor(context: Context, flag: Boolean, callback: (Any?) -> Unit) : this(2, flag, context, callback)

    /**
     * This and the next constructor take the same values in different orders; both pass taskId
     * through unchanged.
     */
    constructor(target: Any?, payload: Any?, flag: Boolean, taskId: Int) : this(taskId, flag, target, payload)

    constructor(target: Any?, flag: Boolean, payload: Any?, taskId: Int) : this(taskId, flag, target, payload)

    override fun run() {
        val taskId = taskId
        val flag = flag
        val target = target
        val payload = payload
        when (taskId) {
            0 -> (target!! as SessionChannel).complete(payload!! as EventBus, flag)

            1 -> {
                val queue = target as TaskQueue
                val finalTask = payload as QueuedTask
                try {
                    synchronized(queue.lock) {
                        // With flag set, a busy queue makes this run do nothing. The early return
                        // exits run() while still inside try, so onError is not called.
                        if (queue.busy && flag) return
                    }
                    // Drain the pending tasks, then run the final one.
                    while (true) {
                        var task: QueuedTask?
                        synchronized(queue.lock) { task = (queue.pendingTasks as Queue<*>).poll() as QueuedTask? }
                        if (task == null) {
                            finalTask.run()
                            return
                        }
                        task!!.run()
                    }
                } catch (e: Exception) {
                    // An exception from any task stops the drain, leaves the later pending tasks
                    // in the queue and skips finalTask.
                    queue.onError(e)
                }
            }

            2 -> {
                val context = target as Context
                val callback = payload as (Any?) -> Unit
                AmapCityHelper.loadCityListAsync(context, flag, callback)
            }

            7 -> {
                val activity = target as UserCustomerServiceActivity
                val items = payload as List<*>
                activity.updateListScrollSnapshot(items)
                if (flag) activity.scrollToLatestContent()
            }

            3 -> {
                val alignTriggered = target as Ref.BooleanRef
                val host = payload as ChatDetailHost
                // The shared flag makes only the first run for a given BooleanRef act; later runs
                // with the same ref do nothing.
                if (!alignTriggered.element) {
                    alignTriggered.element = true
                    host.stopAlignCheck()
                    if (flag) {
                        host.alignToBottom()
                        host.onAlignedToBottom()
                        host.refreshAlignedState()
                    } else {
                        host.keepScrollPosition()
                    }
                }
            }

            4 -> {
                val host = target as ChatDetailHost
                val editText = payload as EditText
                host.bindInput(editText)
                // Focus and the soft keyboard are requested only when flag is false, while the
                // input bar is refreshed in either case.
                if (!flag) {
                    editText.requestFocus()
                    KeyboardUtils.showSoftKeyboard(editText)
                }
                if (host.chatAdapter != null) {
                    (host.binding as ChatInputAccessor).getRoot().post(
                        ChatDetailRunnable(host, 17)
                    )
                }
                host.refreshInputBar()
            }

            5 -> {
                val fragment = target as PeopleNearbyFragment
                val listener = payload as HeaderGradientListener
                // Nothing is sent to the listener while the fragment is not added.
                if (fragment.isAdded) {
                    val location = IntArray(2)
                    (fragment.getBinding() as FragmentMallPeopleNearbyBinding).headerContainer.getLocationInWindow(
                        location
                    )
                    val top = location[1]
                    // bottom is the header's lower edge in window coordinates: a header whose top
                    // is at y=120 with height 200 gives 320.
                    val bottom =
                        (fragment.getBinding() as FragmentMallPeopleNearbyBinding).headerContainer.height + top
                    listener.updateHeaderGradient(flag, bottom)
                }
            }

            6 -> {
                MallSpiritNearbyFragment.updateHostHeaderGradient(
                    target as MallSpiritNearbyFragment, payload as HeaderGradientListener, flag
                )
            }

            else -> {
                val flowLayout = target as MineInterestFlowLayout
                val onNeedsExpandChanged = payload as (Any?) -> Unit
                // Also reached by task ids 8 and above and by negative ids.
                LoaderUtils.limitToSingleLine(flowLayout, flag, onNeedsExpandChanged)
            }
        }
    }
}
