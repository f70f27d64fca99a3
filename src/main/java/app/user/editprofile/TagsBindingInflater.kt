package app.user.editprofile

import android.view.LayoutInflater
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileTagsBinding

/**
 * Inflater for the edit-profile tags screen binding, usable as a (LayoutInflater) -> binding function.
 */
internal object TagsBindingInflater : (LayoutInflater) -> ActivityUserEditProfileTagsBinding {
    /**
     * Inflates with no parent, so the root is not attached to any view here.
     */
    override fun invoke(inflater: LayoutInflater): ActivityUserEditProfileTagsBinding =
        ActivityUserEditProfileTagsBinding.inflate(inflater)
}
