/*
 * Wraps the activity's validateMessage as a Function1, so a validation error can be mapped to a
 * message by anything that takes a function value.
 */
package mall.partner

import com.ixrivel.feature.mall.model.PartnerRecruitValidateError
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity

class ValidateMessageFunction(private val receiver: MallPartnerRecruitActivity) : kotlin.jvm.functions.Function1<PartnerRecruitValidateError, kotlin.Any?> {
    override fun invoke(error: PartnerRecruitValidateError) : kotlin.Any? = receiver.validateMessage(error)
}
