package app.mall.spirit;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;

/** The activity component's injector for MallSpiritNearbyActivity; BaseNearbyActivity calls it once. The screen has no injected fields. */
public interface NearbyActivityComponent {
    default void injectMallSpiritNearbyActivity(MallSpiritNearbyActivity activity) {
    }
}
