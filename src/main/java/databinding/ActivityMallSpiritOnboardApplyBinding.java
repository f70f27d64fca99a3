package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;

/** Views of activity_mall_spirit_onboard_apply.xml, the spirit application form. */
public final class ActivityMallSpiritOnboardApplyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ScrollView scrollForm;
    public final LinearLayout layoutScrollBody;
    public final LinearLayout layoutIdCardSection;
    public final TextView tvIdCardSectionTitle;
    public final ItemSpiritIdCardUploadBinding cardIdFront;
    public final ItemSpiritIdCardUploadBinding cardIdBack;
    public final TextView tvFormSectionTitle;
    public final EditText etIdentityName;
    public final EditText etIdentityIdNumber;
    public final EditText etPhone;
    public final LinearLayout layoutRegion;
    public final TextView tvRegion;
    public final EditText etDetailAddress;
    public final LinearLayout layoutFooter;
    public final LinearLayout layoutAgreement;
    public final ImageView ivAgreementCheck;
    public final TextView tvAgreement;
    public final TextView btnSubmit;

    private ActivityMallSpiritOnboardApplyBinding(ConstraintLayout root) {
        rootView = root;
        scrollForm = root.findViewById(R.id.scroll_form);
        layoutScrollBody = root.findViewById(R.id.layout_scroll_body);
        layoutIdCardSection = root.findViewById(R.id.layout_id_card_section);
        tvIdCardSectionTitle = root.findViewById(R.id.tv_id_card_section_title);
        cardIdFront = ItemSpiritIdCardUploadBinding.bind(root.findViewById(R.id.card_id_front));
        cardIdBack = ItemSpiritIdCardUploadBinding.bind(root.findViewById(R.id.card_id_back));
        tvFormSectionTitle = root.findViewById(R.id.tv_form_section_title);
        etIdentityName = root.findViewById(R.id.et_identity_name);
        etIdentityIdNumber = root.findViewById(R.id.et_identity_id_number);
        etPhone = root.findViewById(R.id.et_phone);
        layoutRegion = root.findViewById(R.id.layout_region);
        tvRegion = root.findViewById(R.id.tv_region);
        etDetailAddress = root.findViewById(R.id.et_detail_address);
        layoutFooter = root.findViewById(R.id.layout_footer);
        layoutAgreement = root.findViewById(R.id.layout_agreement);
        ivAgreementCheck = root.findViewById(R.id.iv_agreement_check);
        tvAgreement = root.findViewById(R.id.tv_agreement);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    public static ActivityMallSpiritOnboardApplyBinding inflate(LayoutInflater inflater) {
        return new ActivityMallSpiritOnboardApplyBinding((ConstraintLayout) inflater.inflate(R.layout.activity_mall_spirit_onboard_apply, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
