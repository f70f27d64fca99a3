/*
 * Inflates the group remark binding with no parent and without attaching, as a reusable factory
 * function object.
 */
package app.im.group

import android.view.LayoutInflater
import app.ui.binding2.ActivityGroupRemarkBinding

@Suppress("FunctionName")
object GroupRemarkBindingInflater :
    (LayoutInflater) -> ActivityGroupRemarkBinding {
    override fun invoke(inflater: LayoutInflater): ActivityGroupRemarkBinding = ActivityGroupRemarkBinding.inflate(inflater, null, false)
}
