/*
 * Lookup table that turns VideoDurationValidation ordinals into fixed case numbers, Valid to 1,
 * TooShort to 2 and TooLong to 3, so a switch on a validation result branches on plain ints.
 */
package app.feed.publish;

import com.ixrivel.feature.feed.data.FeedPublishVideoMetaReader;

/**
 * Switch map from {@link FeedPublishVideoMetaReader.VideoDurationValidation}
 * ordinals to switch case numbers.
 */
public abstract class VideoDurationSwitchMap {

    /**
     * One slot per enum constant; a constant not assigned below keeps 0 and matches none of the
     * numbered cases.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$feed$data$FeedPublishVideoMetaReader$VideoDurationValidation =
            new int[FeedPublishVideoMetaReader.VideoDurationValidation.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed while the remaining entries are still filled.
        try {
            $SwitchMap$com$ixrivel$feature$feed$data$FeedPublishVideoMetaReader$VideoDurationValidation[FeedPublishVideoMetaReader.VideoDurationValidation.Valid.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$ixrivel$feature$feed$data$FeedPublishVideoMetaReader$VideoDurationValidation[FeedPublishVideoMetaReader.VideoDurationValidation.TooShort.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$ixrivel$feature$feed$data$FeedPublishVideoMetaReader$VideoDurationValidation[FeedPublishVideoMetaReader.VideoDurationValidation.TooLong.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) { }
    }
}
