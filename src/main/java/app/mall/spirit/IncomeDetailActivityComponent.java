package app.mall.spirit;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity;

/** The activity component's injector for MallSpiritIncomeDetailActivity; BaseIncomeDetailActivity calls it once. */
public interface IncomeDetailActivityComponent {
    void injectMallSpiritIncomeDetailActivity(MallSpiritIncomeDetailActivity activity);
}
