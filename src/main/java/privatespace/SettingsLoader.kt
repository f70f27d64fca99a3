/*
 * Fetches the space settings and, on success, replaces the view model's title state with the space
 * name and avatar URL; an error or loading result leaves the title as it was.
 */
package privatespace

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings

internal suspend fun loadSettings(viewModel: PrivateSpaceViewModel) {
    val result = viewModel.repository.fetchSpaceSettings()
    when (result) {
        is Resource.Success -> {
            val settings = result.data
            // Null settings or a null spaceName fall back to the built-in default title, and a
            // null avatarUrl becomes an empty string.
            viewModel.titleState.value = PrivateSpaceHeaderUi(
                title = settings?.spaceName ?: "我的私密空间",
                avatarUrl = settings?.avatarUrl.orEmpty()
            )
        }
        is Resource.Error -> {
            // keep previous title
        }
        Resource.Loading -> {
            // no-op
        }
    }
}
