package ui.main;

/** Hilt entry point the activity component offers for PlayIxrivelActivity; its base reads the private-space entry coordinator from the singleton component. */
public interface ActivityComponentEntry {
}
