/*
 * Calls the inject() method of one activity base type when the host activity reports that its
 * context is ready. Each instance pairs a host activity with an integer index, and the index picks
 * which base type the host is cast to. The index and the host must agree: if they do not, the cast
 * throws a ClassCastException when the callback fires. Indexes 0 to 28 each name one base type.
 * Any other value falls to the default branch, including negatives and values above 28.
 */
package app.mall.order;

import android.content.Context;

import app.mall.spirit.BaseAlarm110Activity;
import app.mall.spirit.BaseFaceFailActivity;
import app.mall.spirit.BaseGuardLiveActivity;
import app.mall.spirit.BaseIncomeDetailActivity;
import app.mall.spirit.BaseInventoryActivity;
import app.mall.spirit.BaseNearbyActivity;
import app.mall.spirit.InjectableOnboardActivityBase;
import app.mall.spirit.InjectableOnboardApplyActivityBase;
import app.mall.spirit.InjectableOrderDetailActivityBase;
import app.mall.spirit.InjectableOrderListActivityBase;
import app.mall.spirit.InjectableProductPurchaseActivityBase;
import app.mall.spirit.MallSpiritSecurityGuardActivityBase;
import app.mall.spirit.MallSpiritViewReviewActivityBase;
import app.mall.spirit.MallSpiritWorkbenchActivityBase;
import app.mall.productui.BaseMallProductDetailActivity;
import app.mall.productui.BaseMallProductWriteReviewActivity;
import app.mall.productui.HiltMallActivityBase;
import app.mall.shop.MallShopBaseActivity;
import app.mall.ui2.MallServiceMessageBaseActivity;
import app.evtelio.EvteLioActivityBase;
import app.evtelio.EvteLioDetailActivityBase;
import mall.search.ui.MallSearchMiddleBaseActivity;
import mall.search.ui.MallSearchResultBaseActivity;
import app.subsidy.MallSubsidyActivityBase;
import mall.wallet.ui.MallWalletActivityBase;
import mall.wallet.ui.MallWalletAddAlipayActivityBase;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.ixrivel.core.base.BaseActivity;
import app.mall.hotproduct.MallBaseActivity;
import mall.partner.MallPartnerRecruitBaseActivity;

// Runs the Hilt injection of the host activity selected by index once its context is available.
public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * Selects the branch in onContextAvailable. Values 0 to 28 map to specific base types, and
     * anything else maps to the default branch.
     */
    public final int index;

    /**
     * The activity whose inject() is called. Its runtime class must extend the base type that
     * matches index, or the cast in onContextAvailable throws.
     */
    public final BaseActivity host;

    /**
     * Stores the pair without checking it. A wrong index only surfaces later, as a
     * ClassCastException when the context becomes available.
     */
    public ActivityInjector(BaseActivity baseActivity, int i) {
        this.index = i;
        this.host = baseActivity;
    }

    /**
     * The context argument is ignored, and only the stored index and host decide the call. Each
     * case returns right after its inject(), so no later case runs. For example, index 7 casts the
     * host to BaseMallProductDetailActivity and injects it, while index 1 reaches
     * MallSpiritConfirmOrderActivityBase, whose own inject() is guarded so a repeat call does
     * nothing.
     */
    @Override
    public final void onContextAvailable(Context context) {
        int i = this.index;
        BaseActivity baseActivity = this.host;
        switch (i) {
            case 0:
                ((MallOrderListActivityBase) baseActivity).inject();
                return;
            case 1:
                ((MallSpiritConfirmOrderActivityBase) baseActivity).inject();
                return;
            case 2:
                ((MallPartnerRecruitBaseActivity) baseActivity).inject();
                return;
            case 3:
                ((EvteLioActivityBase) baseActivity).inject();
                return;
            case 4:
                ((EvteLioDetailActivityBase) baseActivity).inject();
                return;
            case 5:
                ((MallBaseActivity) baseActivity).inject();
                return;
            case 6:
                ((HiltMallActivityBase) baseActivity).inject();
                return;
            case 7:
                ((BaseMallProductDetailActivity) baseActivity).inject();
                return;
            case 8:
                ((BaseMallProductWriteReviewActivity) baseActivity).inject();
                return;
            case 9:
                ((MallSearchMiddleBaseActivity) baseActivity).inject();
                return;
            case 10:
                ((MallSearchResultBaseActivity) baseActivity).inject();
                return;
            case 11:
                ((MallServiceMessageBaseActivity) baseActivity).inject();
                return;
            case 12:
                ((MallShopBaseActivity) baseActivity).inject();
                return;
            case 13:
                ((BaseAlarm110Activity) baseActivity).inject();
                return;
            case 14:
                ((BaseFaceFailActivity) baseActivity).inject();
                return;
            case 15:
                ((BaseGuardLiveActivity) baseActivity).inject();
                return;
            case 16:
                ((BaseIncomeDetailActivity) baseActivity).inject();
                return;
            case 17:
                ((BaseInventoryActivity) baseActivity).inject();
                return;
            case 18:
                ((BaseNearbyActivity) baseActivity).inject();
                return;
            case 19:
                ((InjectableOnboardActivityBase) baseActivity).inject();
                return;
            case 20:
                ((InjectableOnboardApplyActivityBase) baseActivity).inject();
                return;
            case 21:
                ((InjectableOrderDetailActivityBase) baseActivity).inject();
                return;
            case 22:
                ((InjectableOrderListActivityBase) baseActivity).inject();
                return;
            case 23:
                ((InjectableProductPurchaseActivityBase) baseActivity).inject();
                return;
            case 24:
                ((MallSpiritSecurityGuardActivityBase) baseActivity).inject();
                return;
            case 25:
                ((MallSpiritViewReviewActivityBase) baseActivity).inject();
                return;
            case 26:
                ((MallSpiritWorkbenchActivityBase) baseActivity).inject();
                return;
            case 27:
                ((MallSubsidyActivityBase) baseActivity).inject();
                return;
            case 28:
                ((MallWalletActivityBase) baseActivity).inject();
                return;
            // Reached for 29 and for every value outside 0 to 28, so an unexpected index still
            // casts the host, here to the wallet base type.
            default:
                ((MallWalletAddAlipayActivityBase) baseActivity).inject();
                return;
        }
    }
}
