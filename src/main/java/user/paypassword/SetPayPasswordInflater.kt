package user.paypassword

import android.view.LayoutInflater
import com.ixrivel.feature_user.databinding.ActivityUserSetPayPasswordBinding

/**
 * Inflates the set pay password layout into its view binding.
 */
object SetPayPasswordInflater : (LayoutInflater) -> ActivityUserSetPayPasswordBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityUserSetPayPasswordBinding.inflate(inflater)
}
