package app.binding2;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;

/** Views of activity_mall_merchant_sole_onboard.xml, the sole-proprietor onboarding form. */
public final class ActivityMallMerchantSoleOnboardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final NestedScrollView scrollForm;
    public final EditText etShopName;
    public final TextView tvBizCategory;
    public final TextView tvRegion;
    public final EditText etAddressDetail;
    public final TextView tvBusinessHours;
    public final EditText etContactName;
    public final EditText etPhone;
    public final EditText etSmsCode;
    public final TextView tvSendCode;
    public final EditText etLoginAccount;
    public final EditText etLoginPassword;
    public final TextView btnNext;

    public ActivityMallMerchantSoleOnboardBinding(LinearLayout rootView, NestedScrollView scrollForm, EditText etShopName, TextView tvBizCategory, TextView tvRegion, EditText etAddressDetail, TextView tvBusinessHours, EditText etContactName, EditText etPhone, EditText etSmsCode, TextView tvSendCode, EditText etLoginAccount, EditText etLoginPassword, TextView btnNext) {
        this.rootView = rootView;
        this.scrollForm = scrollForm;
        this.etShopName = etShopName;
        this.tvBizCategory = tvBizCategory;
        this.tvRegion = tvRegion;
        this.etAddressDetail = etAddressDetail;
        this.tvBusinessHours = tvBusinessHours;
        this.etContactName = etContactName;
        this.etPhone = etPhone;
        this.etSmsCode = etSmsCode;
        this.tvSendCode = tvSendCode;
        this.etLoginAccount = etLoginAccount;
        this.etLoginPassword = etLoginPassword;
        this.btnNext = btnNext;
    }

    public static ActivityMallMerchantSoleOnboardBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_mall_merchant_sole_onboard, null, false);
        return new ActivityMallMerchantSoleOnboardBinding(root,
                root.findViewById(R.id.scroll_form),
                root.findViewById(R.id.et_shop_name),
                root.findViewById(R.id.tv_biz_category),
                root.findViewById(R.id.tv_region),
                root.findViewById(R.id.et_address_detail),
                root.findViewById(R.id.tv_business_hours),
                root.findViewById(R.id.et_contact_name),
                root.findViewById(R.id.et_phone),
                root.findViewById(R.id.et_sms_code),
                root.findViewById(R.id.tv_send_code),
                root.findViewById(R.id.et_login_account),
                root.findViewById(R.id.et_login_password),
                root.findViewById(R.id.btn_next));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
