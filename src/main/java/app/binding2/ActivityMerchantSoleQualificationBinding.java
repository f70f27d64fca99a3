package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;
import databinding.IdCardSlotBinding;

/** Views of activity_merchant_sole_qualification.xml, the sole-proprietor qualification upload step. */
public final class ActivityMerchantSoleQualificationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final LinearLayout stepper;
    public final LinearLayout layoutScrollBody;
    public final IdCardSlotBinding cardLicense;
    public final IdCardSlotBinding cardIdFront;
    public final IdCardSlotBinding cardIdBack;
    public final LinearLayout layoutOperationPermitSection;
    public final IdCardSlotBinding cardBank;
    public final LinearLayout agreementLink;
    public final ImageView agreementCheck;
    public final TextView agreementText;
    public final LinearLayout footerBar;
    public final TextView submitButton;

    private ActivityMerchantSoleQualificationBinding(LinearLayout root) {
        rootView = root;
        backButton = root.findViewById(R.id.back_button);
        stepper = root.findViewById(R.id.stepper);
        layoutScrollBody = root.findViewById(R.id.layout_scroll_body);
        cardLicense = IdCardSlotBinding.bind(root.findViewById(R.id.card_license));
        cardIdFront = IdCardSlotBinding.bind(root.findViewById(R.id.card_id_front));
        cardIdBack = IdCardSlotBinding.bind(root.findViewById(R.id.card_id_back));
        layoutOperationPermitSection = root.findViewById(R.id.layout_operation_permit_section);
        cardBank = IdCardSlotBinding.bind(root.findViewById(R.id.card_bank));
        agreementLink = root.findViewById(R.id.agreement_link);
        agreementCheck = root.findViewById(R.id.agreement_check);
        agreementText = root.findViewById(R.id.agreement_text);
        footerBar = root.findViewById(R.id.footer_bar);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public static ActivityMerchantSoleQualificationBinding inflate(LayoutInflater inflater) {
        return new ActivityMerchantSoleQualificationBinding((LinearLayout) inflater.inflate(R.layout.activity_merchant_sole_qualification, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
