package ext

import app.ui.binding2.MediaBinding
import common.setOnSaveClick
import common.setSaveEnabled

/*
 * The private-space title bar (private_space_title_bar, bound as MediaBinding) under the names the
 * group remark screen uses: back, title, and the end action (save) with its enabled state.
 */

fun MediaBinding.setOnBackClick(onClick: () -> Unit) {
    imageView.setOnClickListener { onClick() }
}

fun MediaBinding.setToolbarTitle(titleRes: Int) {
    titleView.setText(titleRes)
}

fun MediaBinding.setOnEndActionClick(onClick: () -> Unit) {
    setOnSaveClick(onClick)
}

fun MediaBinding.setEndActionEnabled(enabled: Boolean) {
    setSaveEnabled(enabled)
}
