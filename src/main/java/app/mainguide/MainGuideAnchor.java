package app.mainguide;

/** What a main-guide step points at, in guide order; MainGuideController switches on the ordinal. */
public enum MainGuideAnchor {
    IM_TAB,
    FEED_TAB,
    MALL_TAB,
    FAB
}
