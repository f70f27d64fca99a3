package app.mall.spirit;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritAlarm110Activity;

/** The activity component's injector for MallSpiritAlarm110Activity; BaseAlarm110Activity calls it once. */
public interface Alarm110ActivityComponent {
    void injectMallSpiritAlarm110Activity(MallSpiritAlarm110Activity activity);
}
