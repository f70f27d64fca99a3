/*
 * Applies UI events from the sole-onboarding screen's flow to its activity. A sent code shows a
 * toast and starts the code countdown with 60. Loaded categories open the picker only when one is
 * pending. A failed request drops that pending flag and shows the message. Other events are
 * ignored, and emit returns Unit without suspending.
 */
package app.mall.merchant;

import com.ixrivel.feature.mall.model.MallMerchantSoleOnboardUiEvent;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity;

import app.location2.ToastHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SoleOnboardEventHandler implements FlowCollector {
    public final MallMerchantSoleOnboardActivity activity;

    public SoleOnboardEventHandler(MallMerchantSoleOnboardActivity mallMerchantSoleOnboardActivity) {
        this.activity = mallMerchantSoleOnboardActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallMerchantSoleOnboardUiEvent event = (MallMerchantSoleOnboardUiEvent) obj;
        if (event instanceof MallMerchantSoleOnboardUiEvent.SendCodeSucceeded) {
            ToastHelper.showMessage(this.activity, this.activity.getString(2131953890));
            this.activity.startCodeCountDown(60);
        } else if (event instanceof MallMerchantSoleOnboardUiEvent.BizCategoriesLoaded) {
            // The flag is cleared before the dialog opens, so a second BizCategoriesLoaded event
            // does not open another picker.
            if (this.activity.pendingShowBizCategoryPicker) {
                this.activity.pendingShowBizCategoryPicker = false;
                this.activity.showBizCategoryPickerDialog(((MallMerchantSoleOnboardUiEvent.BizCategoriesLoaded) event).getRows());
            }
        } else if (event instanceof MallMerchantSoleOnboardUiEvent.RequestFailed) {
            // Clearing on failure means a later BizCategoriesLoaded event opens no picker until
            // the flag is set again.
            if (this.activity.pendingShowBizCategoryPicker) {
                this.activity.pendingShowBizCategoryPicker = false;
            }
            ToastHelper.showMessage(this.activity, ((MallMerchantSoleOnboardUiEvent.RequestFailed) event).getMessage());
        }
        return Unit.INSTANCE;
    }
}
