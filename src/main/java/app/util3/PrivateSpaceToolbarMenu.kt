package app.util3

import android.view.View
import androidx.core.view.isVisible
import app.base.PopMenuBuilder
import app.ui.binding.IncludeTitleBarBinding

/** Shows the title bar's right icon with its description; a click hands the icon to onClick as the menu anchor. */
fun IncludeTitleBarBinding.setupToolbarAction(iconRes: Int, descriptionRes: Int, onClick: (View) -> Unit) {
    ivRightIcon.setImageResource(iconRes)
    ivRightIcon.contentDescription = ivRightIcon.context.getString(descriptionRes)
    ivRightIcon.isVisible = true
    ivRightIcon.setOnClickListener(onClick)
}

/** The space tab's more menu under the anchor: one "new album" entry. */
fun showPrivateSpacePopMenu(anchor: View, onCreateAlbum: () -> Unit) {
    PopupHelper.showDefaultPopup(anchor) { menu ->
        (menu as PopMenuBuilder).addItem(anchor.context.getString(R.string.privatespace_fea_38), null) { onCreateAlbum() }
    }
}
