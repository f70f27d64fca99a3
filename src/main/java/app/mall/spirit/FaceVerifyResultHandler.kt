/*
 * Keeps the activity and the FaceVerifyRequired event, so the callback can later submit that
 * event's request. It branches only on result.code.
 */
package app.mall.spirit

import app.location2.ToastHelper
import app.payment.FaceVerifyResult
import com.ixrivel.feature.mall.model.MallSpiritOnboardApplyUiEvent
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity

/**
 * 入驻申请的人脸识别结果回调：状态 0、1 时提交人脸结果，状态 2 时不处理，其余状态提示原因。
 */
class FaceVerifyResultHandler(
    private val activity: MallSpiritOnboardApplyActivity,
    private val e: MallSpiritOnboardApplyUiEvent.FaceVerifyRequired
) : (FaceVerifyResult) -> Unit {
    override fun invoke(p1: FaceVerifyResult) {
        val result = p1
        val resultStatus = result.code
        // Trimmed so that a reason made only of whitespace counts as empty and falls back to a
        // default string.
        val resultDesc = result.reason?.trim()
        when (resultStatus) {
            2 -> {
                // 状态 2 不做处理
            }
            0, 1 -> {
                activity.viewModel.confirmFaceResultAndSubmit(e.request)
            }
            else -> {
                // 没有原因文案时按状态取默认提示
                val tip = resultDesc.orEmpty().ifEmpty {
                    // For example, code -1 with a null reason shows the first string, and code 5
                    // with reason " " shows the second.
                    when (resultStatus) {
                        -1, 3 -> activity.getString(2131954607)
                        else -> activity.getString(2131954605)
                    }
                }
                ToastHelper.show(activity, tip)
            }
        }
    }
}
