package app.settings.ui;

/**
 * Which message-sound choice a SoundModeOption row stands for.
 */
public enum SoundOptionId {
    SYSTEM_DEFAULT,
    PICK_RINGTONE,
    SILENT
}
