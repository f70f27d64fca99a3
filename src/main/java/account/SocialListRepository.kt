package account

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.data.SocialListPage
import com.ixrivel.feature.user.data.SocialListTab

/** Loads one page of a user's following or fans list. */
interface SocialListRepository {
    suspend fun loadSocialList(tab: SocialListTab, userId: Long, pageIndex: Int): Resource<SocialListPage>
}
