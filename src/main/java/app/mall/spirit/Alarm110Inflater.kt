/*
 * Inflates the alarm layout with no parent and checks seven ids in a fixed order. When all seven
 * views are present, it builds the binding from the root, three of those views and a title-bar
 * binding made from the included title view. Before each lookup, the id about to be tried is
 * written into missingId. The first absent view is therefore the one named in the
 * NullPointerException thrown at the end.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.ActivityMallSpiritAlarm110Binding
import app.ui.binding.IncludeTitleBarBinding

object Alarm110Inflater : (LayoutInflater) -> ActivityMallSpiritAlarm110Binding {
    override fun invoke(inflater: LayoutInflater): ActivityMallSpiritAlarm110Binding {
        val root = inflater.inflate(R.layout.activity_mall_spirit_alarm_110, null, false)
        // missingId starts at the first id checked. If ll_alarm_linkage is absent, no later step
        // runs and this value reaches the throw unchanged.
        var missingId = R.id.ll_alarm_linkage
        // run is inline, so the return inside it leaves invoke directly. A null lookup instead
        // falls through every enclosing if, none of which has an else, to the code after the
        // block.
        run {
            val llAlarmLinkage = root.findViewById<LinearLayout>(R.id.ll_alarm_linkage)
            if (llAlarmLinkage != null) {
                missingId = R.id.ll_defend_chip_call
                val llDefendChipCall = root.findViewById<LinearLayout>(R.id.ll_defend_chip_call)
                if (llDefendChipCall != null) {
                    missingId = R.id.ll_defend_voice
                    if (root.findViewById<LinearLayout>(R.id.ll_defend_voice) != null) {
                        missingId = R.id.include_title
                        val include = root.findViewById<View>(R.id.include_title)
                        if (include != null) {
                            val incTitleBinding = IncludeTitleBarBinding.bind(include)
                            missingId = R.id.tv_alarm_hassend
                            if (root.findViewById<TextView>(R.id.tv_alarm_hassend) != null) {
                                missingId = R.id.tv_alarm_is_send
                                val tvAlarmIsSend = root.findViewById<TextView>(R.id.tv_alarm_is_send)
                                if (tvAlarmIsSend != null) {
                                    missingId = R.id.tv_alarm_send_time
                                    if (root.findViewById<TextView>(R.id.tv_alarm_send_time) != null) {
                                        // ll_defend_voice, tv_alarm_hassend and tv_alarm_send_time
                                        // only have to exist; they are not handed to the binding.
                                        // The root cast throws ClassCastException, not the
                                        // missing-view error, if the layout's top view is not a
                                        // LinearLayout.
                                        return ActivityMallSpiritAlarm110Binding(root as LinearLayout, llAlarmLinkage, llDefendChipCall, incTitleBinding, tvAlarmIsSend)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }
}
