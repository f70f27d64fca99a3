package app.ui.widget;

/** Where TabIndicatorController anchors the indicator under a tab title: its last character, or the centre of the text. */
public enum TabIndicatorStyle {
    LastChar,
    Center
}
