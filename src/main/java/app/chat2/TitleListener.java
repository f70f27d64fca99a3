package app.chat2;

/**
 * Receives chat title updates.
 */
public interface TitleListener {
    /**
     * Only this callback carries a subtitle; onTitleChanged gets a group flag instead.
     */
    void onGroupTitleChanged(String title, String subtitle);

    void onTitleChanged(String title, boolean isGroup);
}
