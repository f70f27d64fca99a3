package app.mall.spirit;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity;

/** The activity component's injector for MallSpiritInventoryActivity; BaseInventoryActivity calls it once. */
public interface InventoryActivityComponent {
    void injectMallSpiritInventoryActivity(MallSpiritInventoryActivity activity);
}
