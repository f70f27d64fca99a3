/*
 * Holds a lookup table from FeedPublishTab ordinals to fixed case numbers, IMAGE to 1 and SHOOT to
 * 2, so a switch over a tab can branch on plain ints.
 */
package app.feed.publish;

import com.ixrivel.feature.feed.model.FeedPublishTab;

/**
 * Switch map from {@link FeedPublishTab} ordinals to switch case numbers.
 */
public abstract class FeedPublishTabSwitchMap {

    /**
     * Sized to the enum's constant count; a tab not assigned below keeps 0, which matches no
     * numbered case.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$feed$model$FeedPublishTab =
            new int[FeedPublishTab.values().length];

    static {
        // A NoSuchFieldError for a constant missing at run time is swallowed, leaving its slot at
        // 0 while the other entry is still filled.
        try {
            $SwitchMap$com$ixrivel$feature$feed$model$FeedPublishTab[FeedPublishTab.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$ixrivel$feature$feed$model$FeedPublishTab[FeedPublishTab.SHOOT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
    }
}
