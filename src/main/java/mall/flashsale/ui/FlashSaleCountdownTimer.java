/*
 * Counts down a fixed span and pushes the remaining time to one screen chosen by kind, either the
 * flash sale activity or the pay bottom sheet. The target is cast on every callback, so kind and
 * target type must agree.
 */
package mall.flashsale.ui;

import android.os.CountDownTimer;

import app.mall.order.PayBottomSheetFragment;
import com.ixrivel.feature.mall.ui.flashsale.MallFlashSaleActivity;

// Ticks once a second; kind 0 drives the flash sale screen, any other kind the pay sheet.
public final class FlashSaleCountdownTimer extends CountDownTimer {

    public final int kind;

    public final Object target;

    public FlashSaleCountdownTimer(Object target, long millisInFuture, int kind) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((MallFlashSaleActivity) target).updateCountdownViews(0L);
                break;
            default:
                ((PayBottomSheetFragment) target).showRemainingTime(0L);
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((MallFlashSaleActivity) target).updateCountdownViews(millisUntilFinished / 1000L);
                break;
            default:
                ((PayBottomSheetFragment) target).showRemainingTime(millisUntilFinished);
                break;
        }
    }
}
