package privatespace

import android.view.View
import android.widget.ImageView
import app.ui.binding.IncludeTitleBarBinding
import app.ui.binding.MultiLayoutBinding
import app.util3.setupToolbarAction

/** The messages tab's title bar, held in its binding's toolbar slot by MessagesBindingInflater. */
internal val MultiLayoutBinding.titleBar: IncludeTitleBarBinding
    get() = objectD as IncludeTitleBarBinding

internal val MultiLayoutBinding.ivBack: ImageView
    get() = titleBar.ivBack

/** Titles the bar and shows the right icon, whose click hands the icon to onMore. */
internal fun MultiLayoutBinding.setupToolbar(iconRes: Int, titleRes: Int, onMore: (View) -> Unit) {
    titleBar.tvTitle.setText(titleRes)
    titleBar.setupToolbarAction(iconRes, titleRes, onMore)
}

/** The space's name heads the tab once the settings load. */
internal fun MultiLayoutBinding.bindHeader(header: PrivateSpaceHeaderUi) {
    titleBar.tvTitle.text = header.title
}
