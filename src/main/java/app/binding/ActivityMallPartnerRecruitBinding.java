package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature.mall.ui.partner.PartnerRecruitFeedMarqueeView;

/** The partner recruit screen: the form (name, phone, city, intent, agreement), the submit bar and the marquee of recent applications. */
public final class ActivityMallPartnerRecruitBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView btnSubmit;
    public final EditText etName;
    public final EditText etPhone;
    public final EditText etIntentDesc;
    public final PartnerRecruitFeedMarqueeView feedMarquee;
    public final ImageView ivAgreementCheck;
    public final LinearLayout layoutAgreement;
    public final FrameLayout layoutFeed;
    public final LinearLayout layoutForm;
    public final LinearLayout layoutCity;
    public final LinearLayout layoutBottom;
    public final NestedScrollView scrollView;
    public final View viewTitleDivider;
    public final LinearLayout layoutTitleBar;
    public final TextView tvAgreement;
    public final TextView tvCity;
    public final TextView tvFeedEmpty;
    public final TextView tvFeedTitle;
    public final TextView tvNameLabel;
    public final TextView tvPhoneLabel;
    public final TextView tvIntentLabel;
    public final TextView tvCityLabel;
    public final TextView tvTitle;

    public ActivityMallPartnerRecruitBinding(FrameLayout rootView, TextView btnSubmit, EditText etName, EditText etPhone, EditText etIntentDesc, PartnerRecruitFeedMarqueeView feedMarquee, ImageView ivAgreementCheck, LinearLayout layoutAgreement, FrameLayout layoutFeed, LinearLayout layoutForm, LinearLayout layoutCity, LinearLayout layoutBottom, NestedScrollView scrollView, View viewTitleDivider, LinearLayout layoutTitleBar, TextView tvAgreement, TextView tvCity, TextView tvFeedEmpty, TextView tvFeedTitle, TextView tvNameLabel, TextView tvPhoneLabel, TextView tvIntentLabel, TextView tvCityLabel, TextView tvTitle) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etIntentDesc = etIntentDesc;
        this.feedMarquee = feedMarquee;
        this.ivAgreementCheck = ivAgreementCheck;
        this.layoutAgreement = layoutAgreement;
        this.layoutFeed = layoutFeed;
        this.layoutForm = layoutForm;
        this.layoutCity = layoutCity;
        this.layoutBottom = layoutBottom;
        this.scrollView = scrollView;
        this.viewTitleDivider = viewTitleDivider;
        this.layoutTitleBar = layoutTitleBar;
        this.tvAgreement = tvAgreement;
        this.tvCity = tvCity;
        this.tvFeedEmpty = tvFeedEmpty;
        this.tvFeedTitle = tvFeedTitle;
        this.tvNameLabel = tvNameLabel;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvIntentLabel = tvIntentLabel;
        this.tvCityLabel = tvCityLabel;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
