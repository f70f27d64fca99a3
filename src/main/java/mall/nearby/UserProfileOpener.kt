package mall.nearby

import com.ixrivel.feature.mall.data.NearPeopleUser

/**
 * Forwards each NearPeopleUser it receives to the fragment's openPeopleUserProfile.
 */
internal class UserProfileOpener(
    private val fragment: PeopleNearbyFragment,
) : (NearPeopleUser) -> Unit {
    override fun invoke(it: NearPeopleUser) {
        fragment.openPeopleUserProfile(it)
    }
}
