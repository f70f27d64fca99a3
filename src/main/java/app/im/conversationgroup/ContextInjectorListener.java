/*
 * Context-available listener that runs dependency injection for one of many activity base classes.
 * The constructor stores a target activity and an index, and a(Context) switches on that index,
 * casts the target to the class the index names, and calls its inject method. Index 2 does the
 * injection inline for the QR scan activity instead of calling an inject method. The index must
 * match the target's real class, since a mismatch fails with a ClassCastException when the
 * listener fires.
 */
package app.im.conversationgroup;

import android.content.Context;

import app.im.activity.InjectableActivity;
import app.im.scan.BaseHiltActivity;
import app.im.scan.ImQrScanActivityComponent;
import app.mall.invite.BaseChangeInviterActivity;
import app.mall.invite.BaseInviteUserActivity;
import app.main.ViewModelComponentImpl;
import app.mall.address2.BaseAddShippingAddressActivity;
import app.mall.address2.BaseShippingAddressActivity;
import app.mall.hotproduct.MallBaseActivity;
import app.mall.coupon.CouponListActivityBase;
import app.mall.coupon.CouponUsageHistoryActivityBase;
import app.mall.favorite2.MallFavoriteListHiltActivity;
import app.mall.flashsale.FlashSaleActivityBase;
import app.mall.hilt.HiltBaseActivity;
import app.mall.order.HiltMallCommonWebActivity;
import app.mall.order.HiltMallConfirmOrderActivity;
import app.mall.order.HiltMallOrderAfterSaleApplyActivity;
import app.mall.order.HiltMallOrderDeliverDetailActivity;
import app.mall.order.MallAfterSaleDetailBaseActivity;
import app.mall.order.MallAfterSaleLogisticsScanBaseActivity;
import app.mall.order.MallOrderDeliverMapActivityBase;
import app.mall.order.MallOrderDetailActivityBase;
import app.mall.merchant.BaseMerchantOnboardActivity;
import app.mall.merchant.BaseMerchantSoleOnboardActivity;
import app.mall.merchant.BaseMerchantSoleOnboardSuccessActivity;
import app.mall.merchant.BaseMerchantSoleQualificationActivity;
import app.mine.MineActivityBase;
import app.qrscan.QrScanHandler;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.scan.ImQrScanActivity;

public final class ContextInjectorListener implements c.b_2 {

    /**
     * Selects the branch in a(Context): 0 to 28 each name one base class, and any other value,
     * such as 29 or -1, falls to the default branch for MallOrderDetailActivityBase.
     */
    public final int injectorIndex;

    /**
     * Activity whose inject method is called; its runtime class must be the one the index selects.
     */
    public final BaseActivity target;

    public ContextInjectorListener(BaseActivity baseActivity, int i) {
        this.injectorIndex = i;
        this.target = baseActivity;
    }

    @Override
    public final void a(Context context) {
        // The Context argument is not read; only the stored index and target decide what runs.
        switch (this.injectorIndex) {
            case 0:
                ((GroupSettingsActivityBase) this.target).inject();
                break;
            case 1:
                ((ImHomeSearchActivityBase) this.target).inject();
                break;
            case 2:
                {
                    // The target is first treated as BaseHiltActivity to reach its injected flag
                    // and generated component, and is then cast again to ImQrScanActivity to store
                    // the handler.
                    BaseHiltActivity qrScanActivityBase = (BaseHiltActivity) this.target;
                    // The flag makes this branch run once per activity: a second call sees
                    // injected as true and does nothing.
                    if (!qrScanActivityBase.injected) {
                        // The flag is set before the component is fetched, so a call that
                        // re-enters during the lookup also does nothing.
                        qrScanActivityBase.injected = true;
                        // The generated component must be an ImQrScanActivityComponent backed by
                        // ViewModelComponentImpl, whose singletonImpl supplies the QR scan handler
                        // provider.
                        ImQrScanActivityComponent component = (ImQrScanActivityComponent) qrScanActivityBase.generatedComponent();
                        ((ImQrScanActivity) qrScanActivityBase).qrScanCoordinator = (QrScanHandler) ((ViewModelComponentImpl) component).singletonImpl.qrScanHandlerProvider.get();
                    }
                    break;
                }
            case 3:
                ((InjectableActivity) this.target).inject();
                break;
            case 4:
                ((com.ixrivel.feature.im.sticker.InjectableActivity) this.target).inject();
                break;
            case 5:
                ((BaseAddShippingAddressActivity) this.target).inject();
                break;
            case 6:
                ((BaseShippingAddressActivity) this.target).inject();
                break;
            case 7:
                ((HiltBaseActivity) this.target).inject();
                break;
            case 8:
                ((CouponListActivityBase) this.target).inject();
                break;
            case 9:
                ((CouponUsageHistoryActivityBase) this.target).inject();
                break;
            case 10:
                ((MallFavoriteListHiltActivity) this.target).inject();
                break;
            case 11:
                ((FlashSaleActivityBase) this.target).inject();
                break;
            case 12:
                ((MallBaseActivity) this.target).inject();
                break;
            case 13:
                ((BaseChangeInviterActivity) this.target).inject();
                break;
            case 14:
                ((BaseInviteUserActivity) this.target).inject();
                break;
            case 15:
                ((BaseMerchantOnboardActivity) this.target).inject();
                break;
            case 16:
                ((BaseMerchantSoleOnboardActivity) this.target).inject();
                break;
            case 17:
                ((BaseMerchantSoleOnboardSuccessActivity) this.target).inject();
                break;
            case 18:
                ((BaseMerchantSoleQualificationActivity) this.target).inject();
                break;
            case 19:
                ((app.mall2.BaseHiltActivity) this.target).inject();
                break;
            case 20:
                ((app.mall.common.HiltBaseActivity) this.target).inject();
                break;
            case 21:
                ((MineActivityBase) this.target).inject();
                break;
            case 22:
                ((MallAfterSaleDetailBaseActivity) this.target).inject();
                break;
            case 23:
                ((MallAfterSaleLogisticsScanBaseActivity) this.target).inject();
                break;
            case 24:
                ((HiltMallCommonWebActivity) this.target).inject();
                break;
            case 25:
                ((HiltMallConfirmOrderActivity) this.target).inject();
                break;
            case 26:
                ((HiltMallOrderAfterSaleApplyActivity) this.target).inject();
                break;
            case 27:
                ((HiltMallOrderDeliverDetailActivity) this.target).inject();
                break;
            case 28:
                ((MallOrderDeliverMapActivityBase) this.target).inject();
                break;
            // Covers every index not listed above, not only 29, so a wrong index ends up casting
            // to MallOrderDetailActivityBase.
            default:
                ((MallOrderDetailActivityBase) this.target).inject();
                break;
        }
    }
}
