package app.mall.spirit;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritGuardLiveActivity;

/** The activity component's injector for MallSpiritGuardLiveActivity; BaseGuardLiveActivity calls it once. The screen has no injected fields. */
public interface GuardLiveActivityComponent {
    default void injectMallSpiritGuardLiveActivity(MallSpiritGuardLiveActivity activity) {
    }
}
