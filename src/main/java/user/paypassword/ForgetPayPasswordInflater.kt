package user.paypassword

import android.view.LayoutInflater
import com.ixrivel.feature_user.databinding.ActivityUserForgetPayPasswordBinding

/**
 * Inflates the forget pay password layout into its view binding.
 */
object ForgetPayPasswordInflater : (LayoutInflater) -> ActivityUserForgetPayPasswordBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityUserForgetPayPasswordBinding.inflate(inflater)
}
