/*
 * Adapts the generated binding's static inflate to a function value, so the base sheet can build
 * its binding from an inflater, parent and attach flag.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.core.databinding.DialogFriendApplyAddSheetBinding

class FriendApplyAddSheetInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogFriendApplyAddSheetBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): DialogFriendApplyAddSheetBinding = DialogFriendApplyAddSheetBinding.inflate(p1, p2, p3)
}
