/*
 * Singleton function object that gives the teen-mode activity a binding factory. Each call
 * inflates a new ActivityUserTeenModeBinding from the given inflater, without a parent.
 */
package app.user.teenmode

import android.view.LayoutInflater
import com.ixrivel.feature_user.databinding.ActivityUserTeenModeBinding

/**
 * UserTeenModeActivity's inflater: ActivityUserTeenModeBinding.inflate(LayoutInflater).
 */
internal object TeenModeBindingInflater : (LayoutInflater) -> ActivityUserTeenModeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityUserTeenModeBinding {
        return ActivityUserTeenModeBinding.inflate(inflater)
    }
}
