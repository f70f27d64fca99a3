/*
 * Turns an action index, fixed at construction, into one call on the edit-profile activity, so a
 * single no-argument function class can stand in for each of these actions.
 */
package app.user.editprofile

import app.user.tags.TagCategory
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity

internal class EditProfileActionRunner(
    private val activity: UserEditProfileActivity,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // Indices 5 to 8 open the tag editor: 5 with TEA, 6 and 7 with WINE, and 8 with INTEREST.
        // Any other index, including negatives and values above 14, opens the region editor.
        when (index) {
            0 -> activity.openEditNickname()
            1 -> activity.copyIxrivelIdToClipboard()
            2 -> activity.openEditCover()
            3 -> activity.openEditVideo()
            4 -> activity.openEditSignature()
            5 -> activity.openEditTags(TagCategory.TEA)
            6 -> activity.openEditTags(TagCategory.WINE)
            7 -> activity.openEditTags(TagCategory.WINE)
            8 -> activity.openEditTags(TagCategory.INTEREST)
            9 -> activity.openEditCareer()
            10 -> activity.showGenderSheet()
            11 -> activity.showBirthdayPicker()
            12 -> activity.openEditZodiac()
            13 -> activity.openEditHeight()
            14 -> activity.openEditWeight()
            else -> activity.openEditRegion()
        }
    }
}
