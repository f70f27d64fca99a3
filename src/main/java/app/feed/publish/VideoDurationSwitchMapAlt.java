package app.feed.publish;

import com.ixrivel.feature.feed.data.FeedPublishVideoMetaReader;

/**
 * Switch map from {@link FeedPublishVideoMetaReader.VideoDurationValidation}
 * ordinals to switch case numbers.
 */
public abstract class VideoDurationSwitchMapAlt {

    /**
     * Sized from the enum's values(), so the array always has one slot per validation result; an
     * unassigned slot reads as 0.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$feed$data$FeedPublishVideoMetaReader$VideoDurationValidation =
            new int[FeedPublishVideoMetaReader.VideoDurationValidation.values().length];

    static {
        // Numbers here match VideoDurationSwitchMap exactly: Valid 1, TooShort 2, TooLong 3, each
        // in its own try so a missing constant leaves only its own slot at 0.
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
