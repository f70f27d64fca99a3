/*
 * Inflates and binds the bottom action sheet layout in the (inflater, container, attachToParent)
 * shape OptionSheetDialog hands to its base class. The root is added to container only when
 * attachToParent is set and a container exists.
 */
package app.textinput

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceBottomActionSheetBinding

/**
 * 创建私密空间底部操作面板的视图绑定。
 */
object ActionSheetInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivateSpaceBottomActionSheetBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): DialogPrivateSpaceBottomActionSheetBinding {
        val root = inflater.inflate(2131558724, container, false)
        if (attachToParent) container?.addView(root)
        val binding = DialogPrivateSpaceBottomActionSheetBinding.bind(root)
        return binding
    }
}
