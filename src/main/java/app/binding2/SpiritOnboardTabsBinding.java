package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.feature.mall.R;

/** Views of mall_spirit_onboard_tabs.xml as MallSpiritOnboardActivity reads them (rules/FAQ tabs, join button). */
public final class SpiritOnboardTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView backButton;
    public final View tabRulesContainer;
    public final TextView tvTabRules;
    public final View vIndicatorRules;
    public final View tabFaqContainer;
    public final TextView tvTabFaq;
    public final View vIndicatorFaq;
    public final TextView tvTabContent;
    public final LinearLayout layoutScrollBody;

    private SpiritOnboardTabsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = ViewBindings.findChildViewById(rootView, R.id.tv_spirit_onboard_join);
        tabRulesContainer = ViewBindings.findChildViewById(rootView, R.id.tab_rules_container);
        tvTabRules = ViewBindings.findChildViewById(rootView, R.id.tv_tab_rules);
        vIndicatorRules = ViewBindings.findChildViewById(rootView, R.id.v_indicator_rules);
        tabFaqContainer = ViewBindings.findChildViewById(rootView, R.id.tab_faq_container);
        tvTabFaq = ViewBindings.findChildViewById(rootView, R.id.tv_tab_faq);
        vIndicatorFaq = ViewBindings.findChildViewById(rootView, R.id.v_indicator_faq);
        tvTabContent = ViewBindings.findChildViewById(rootView, R.id.tv_tab_content);
        layoutScrollBody = ViewBindings.findChildViewById(rootView, R.id.layout_scroll_body);
    }

    public static SpiritOnboardTabsBinding inflate(LayoutInflater inflater) {
        return new SpiritOnboardTabsBinding((LinearLayout) inflater.inflate(R.layout.mall_spirit_onboard_tabs, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
