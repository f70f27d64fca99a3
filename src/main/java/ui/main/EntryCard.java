package ui.main;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The entry cards of the home carousel: an icon, a label and what a tap opens. */
public enum EntryCard {
    IM(R.drawable.core_entry_card_icon, R.string.main_tab_im, new MainTabRoute("/im/main", Collections.emptyMap())),
    FEED(R.drawable.core_entry_card_icon, R.string.main_tab_feed, new MainTabRoute("/feed/main", Collections.emptyMap())),
    MALL(R.drawable.core_entry_card_icon, R.string.main_tab_mall, new MainTabRoute("/mall/main", Collections.emptyMap())),
    PRIVATE_SPACE(R.drawable.core_entry_card_icon, R.string.core_entry_card_private_space, OpenPrivateSpaceRoute.INSTANCE),
    SPIRIT(R.drawable.core_entry_card_icon, R.string.core_entry_card_spirit, OpenSpiritEntryRoute.INSTANCE);

    public static final List<EntryCard> CARDS = Collections.unmodifiableList(Arrays.asList(values()));

    /** How many cards the pager shows; the indicator dots follow it. */
    public static final CountProvider countProvider = CARDS::size;

    public interface CountProvider {
        int count();
    }

    public final int iconRes;
    public final int labelRes;
    public final EntryKind kind;

    EntryCard(final int iconRes, final int labelRes, final EntryKind kind) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.kind = kind;
    }
}
