/*
 * Inflates the private-space remark screen's binding, a local alias for the imported
 * ActivityRemarkBinding type.
 */
package app.privatespace.chat

import android.view.LayoutInflater
import databinding.ActivityRemarkBinding as ActivityPrivateSpaceRemarkBinding

/**
 * 私密空间备注页的布局绑定。
 */
object RemarkInflater {
    val INFLATER: (LayoutInflater) -> ActivityPrivateSpaceRemarkBinding = {
            inflater -> ActivityPrivateSpaceRemarkBinding.inflate(inflater)
    }
}
