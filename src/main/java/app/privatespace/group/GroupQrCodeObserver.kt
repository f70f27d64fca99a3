/*
 * On each state emission, pushes the group name, member count hint, both avatars (the group avatar
 * at size 72) and the source name into the binding, then passes the QR content to bindQrCode.
 */
package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity

suspend fun PrivateSpaceGroupQrCodeActivity.observeGroupQrCode() {
    viewModel.state.collect {
        binding.textQrGroupInfo.setTextIfChanged(it.groupName)
        binding.textQrGroupMemberCount.setTextIfChanged(it.memberCountHint)
        binding.imageQrGroupAvatar.load(it.avatarUrl, UserAvatarOptions(size = 72))
        binding.imageQrSourceAvatar.load(it.sourceAvatarUrl, UserAvatarOptions())
        binding.textQrSourceName.setTextIfChanged(it.sourceName)
        bindQrCode(it.qrContent)
    }
}
