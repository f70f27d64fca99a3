package spiritonboard

import app.mall.repository.MallRepository
import app.util3.AuthSession
import com.ixrivel.core.model.Resource

/**
 * Decides where the spirit onboarding entry leads: a verified spirit goes to the workbench; otherwise the
 * application status decides (2 under review, 3 approved, anything else applies), as for the merchant entry.
 */
class SpiritOnboardRepository(private val mallRepository: MallRepository) {
    @Volatile private var checking = false

    suspend fun checkEntry(): SpiritOnboardEntryResult {
        if (checking) return SpiritOnboardEntryResult.Idle
        checking = true
        try {
            if (AuthSession.loadAuthResult()?.userInfo?.isSpiritVerified == true) return SpiritOnboardEntryResult.Workbench
            return when (val status = mallRepository.getSpiritApplyStatus()) {
                is Resource.Success -> when (status.data.applyStatus) {
                    2 -> SpiritOnboardEntryResult.PendingReview(status.data.applyStatusDesc?.trim().orEmpty().ifEmpty { "入驻申请审核中" })
                    3 -> SpiritOnboardEntryResult.Workbench
                    else -> SpiritOnboardEntryResult.Apply
                }
                is Resource.Error -> SpiritOnboardEntryResult.Message(status.msg?.trim().orEmpty().ifEmpty { "请求失败，请稍后重试" })
                Resource.Loading -> SpiritOnboardEntryResult.Idle
            }
        } finally {
            checking = false
        }
    }
}
