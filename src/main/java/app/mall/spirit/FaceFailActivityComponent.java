package app.mall.spirit;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritFaceFailActivity;

/** The activity component's injector for MallSpiritFaceFailActivity; BaseFaceFailActivity calls it once. */
public interface FaceFailActivityComponent {
    void injectMallSpiritFaceFailActivity(MallSpiritFaceFailActivity activity);
}
