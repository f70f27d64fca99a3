package app.privatespace2

import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem

/**
 * 私密空间多相册页状态：加载中标记与展示的相册（未达上限时含"创建相册"占位项）
 */
data class SpaceUiState(
    val isLoading: Boolean,
    val albums: List<PrivateSpaceAlbumItem>,
)
