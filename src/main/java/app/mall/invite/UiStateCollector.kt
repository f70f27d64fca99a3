/*
 * Adapts one of two activities' renderUi methods into a flow collector, chosen by kind: 0 selects
 * the change-inviter activity and any other value the invite-user activity. emit casts the target
 * and the value, then calls renderUi. Equality and hash code go through a function reference
 * describing that same method, so two collectors for the same activity and method compare equal.
 */
package app.mall.invite

import com.ixrivel.core.base.BaseActivity
import com.ixrivel.feature.mall.model.MallChangeInviterUiState
import com.ixrivel.feature.mall.model.MallInviteUserUiState
import com.ixrivel.feature.mall.ui.invite.MallChangeInviterActivity
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val target: BaseActivity<*>,
    private val kind: Int,
) : FlowCollector<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> AdaptedFunctionReference(
                2,
                target as MallChangeInviterActivity,
                MallChangeInviterActivity::class.java,
                "renderUi",
                "renderUi(Lcom/ixrivel/feature/mall/model/MallChangeInviterUiState;)V",
                4,
            )
            else -> AdaptedFunctionReference(
                2,
                target as MallInviteUserActivity,
                MallInviteUserActivity::class.java,
                "renderUi",
                "renderUi(Lcom/ixrivel/feature/mall/model/MallInviteUserUiState;)V",
                4,
            )
        }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A value of the wrong state type also fails here with ClassCastException.
            0 -> (target as MallChangeInviterActivity).renderUi(value as MallChangeInviterUiState)
            else -> (target as MallInviteUserActivity).renderUi(value as MallInviteUserUiState)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
