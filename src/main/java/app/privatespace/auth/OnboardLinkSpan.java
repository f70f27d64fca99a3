/*
 * Clickable span for agreement links, shared by five host screens and chosen by type: 0
 * onboarding, 1 merchant qualification, 2 partner recruitment, 3 spirit onboarding, and anything
 * else real-name auth. For types 0 to 3, a click sets the host's suppressAgreementToggle, opens
 * the document and posts a task on the clicked view. updateDrawState removes the underline and
 * sets a color for each type.
 */
package app.privatespace.auth;

import app.dispatch.DispatchRunnable;
import mall.partner.MallPartnerRecruitRunnable;
import app.util3.Router;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity;

/** Clickable agreement link; the type selects which host activity it belongs to. */
public final class OnboardLinkSpan extends ClickableSpan {
    /**
     * Names type 0; the other types are passed as plain ints.
     */
    public static final int TYPE_AGREEMENT = 0;
    public final BaseActivity host;
    public final int type;

    /**
     * The host must be the activity class that matches the type, or the casts in onClick and
     * updateDrawState throw ClassCastException.
     */
    public OnboardLinkSpan(BaseActivity baseActivity, int type) {
        this.type = type;
        this.host = baseActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                PrivateSpaceOnboardActivity privateSpaceOnboardActivity = (PrivateSpaceOnboardActivity) this.host;
                // The flag is raised before the document opens and cleared only by the posted
                // task. It stays true until the view's message queue runs that task, after the
                // current tap has been dispatched.
                privateSpaceOnboardActivity.suppressAgreementToggle = true;
                privateSpaceOnboardActivity.openAgreement();
                view.post(() -> privateSpaceOnboardActivity.suppressAgreementToggle = false);
                break;
            case 1:
                MallMerchantSoleQualificationActivity mallMerchantSoleQualificationActivity = (MallMerchantSoleQualificationActivity) this.host;
                mallMerchantSoleQualificationActivity.suppressAgreementToggle = true;
                mallMerchantSoleQualificationActivity.openMerchantAgreement();
                view.post(new DispatchRunnable(3, mallMerchantSoleQualificationActivity));
                break;
            case 2:
                MallPartnerRecruitActivity mallPartnerRecruitActivity = (MallPartnerRecruitActivity) this.host;
                mallPartnerRecruitActivity.suppressAgreementToggle = true;
                // This host opens its document through Router, not through an activity method.
                Router.openLegalDocument(7);
                view.post(new MallPartnerRecruitRunnable(mallPartnerRecruitActivity, 1));
                break;
            case 3:
                MallSpiritOnboardApplyActivity mallSpiritOnboardApplyActivity = (MallSpiritOnboardApplyActivity) this.host;
                mallSpiritOnboardApplyActivity.suppressAgreementToggle = true;
                mallSpiritOnboardApplyActivity.openSpiritAgreement();
                view.post(new DispatchRunnable(13, mallSpiritOnboardApplyActivity));
                break;
            default:
                ((UserRealNameAuthActivity) this.host).openPersonalInfoProtectionLaw();
                break;
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        switch (this.type) {
            // Type 0 takes its color from the host's resources, so it needs a live
            // PrivateSpaceOnboardActivity. The other types parse fixed color strings.
            case 0:
                textPaint.setUnderlineText(false);
                textPaint.setColor(((PrivateSpaceOnboardActivity) this.host).getColor(R.color.blue));
                break;
            case 1:
                textPaint.setUnderlineText(false);
                textPaint.setColor(Color.parseColor("#08B94E"));
                break;
            case 2:
                textPaint.setUnderlineText(false);
                textPaint.setColor(Color.parseColor("#08B94E"));
                break;
            case 3:
                textPaint.setUnderlineText(false);
                textPaint.setColor(Color.parseColor("#08B94E"));
                break;
            default:
                textPaint.setUnderlineText(false);
                textPaint.setColor(Color.parseColor("#27C264"));
                break;
        }
    }
}
