package app.main.shell;

/** View tags read by the main shell's bottom-inset handling. */
public final class ShellTags {
    /** A RecyclerView tagged with this keeps its own bottom padding: WindowInsetsPadder leaves it alone. */
    public static final Object SKIP_BOTTOM_PADDING = new Object();

    private ShellTags() {
    }
}
