/*
 * Same kind of tab lookup table as FeedPublishTabSwitchMap but with the numbers reversed, SHOOT to
 * 1 and IMAGE to 2, so the two tables cannot be swapped for each other.
 */
package app.feed.publish;

import com.ixrivel.feature.feed.model.FeedPublishTab;

/**
 * Switch map from {@link FeedPublishTab} ordinals to switch case numbers.
 */
public abstract class FeedPublishTabSwitchMapAlt {

    /**
     * One slot per tab constant; any tab not assigned below stays 0 and matches no numbered case.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$feed$model$FeedPublishTab =
            new int[FeedPublishTab.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant does not stop
        // the other from being filled.
        try {
            $SwitchMap$com$ixrivel$feature$feed$model$FeedPublishTab[FeedPublishTab.SHOOT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$ixrivel$feature$feed$model$FeedPublishTab[FeedPublishTab.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
    }
}
