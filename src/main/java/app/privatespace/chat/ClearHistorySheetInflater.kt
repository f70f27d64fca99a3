/*
 * Supplies the inflate function for the clear-history sheet's binding.
 */
package app.privatespace.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceClearChatHistorySheetBinding

/**
 * ClearChatHistorySheet 的弹窗绑定。
 */
object ClearHistorySheetInflater {
    /**
     * The parent and attach flag are passed straight to the generated inflate, so the caller
     * decides whether the view is attached.
     */
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivateSpaceClearChatHistorySheetBinding =
        { inflater, parent, attachToRoot ->
            DialogPrivateSpaceClearChatHistorySheetBinding.inflate(inflater, parent, attachToRoot)
        }
}
