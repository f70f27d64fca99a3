/*
 * Inflates and binds the text input sheet layout in the same (inflater, container, attachToParent)
 * shape as ActionSheetInflater. The root is added to container only when attachToParent is true
 * and a container exists.
 */
package app.textinput

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceTextInputSheetBinding

/**
 * 创建私密空间文本输入面板的视图绑定。
 */
object TextInputSheetInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivateSpaceTextInputSheetBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): DialogPrivateSpaceTextInputSheetBinding {
        val root = inflater.inflate(2131558733, container, false)
        if (attachToParent) container?.addView(root)
        val binding = DialogPrivateSpaceTextInputSheetBinding.bind(root)
        return binding
    }
}
