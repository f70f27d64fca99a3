package addfriend.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.AddFriendSheetBinding

/** AddFriendSheet's binding factory. */
object BottomSheetInflater {
    @JvmField
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> AddFriendSheetBinding = AddFriendSheetBinding::inflate
}
