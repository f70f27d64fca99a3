/*
 * Value pairing a sound option id with its display label, with equality defined over both fields.
 */
package app.settings.ui;

public final class SoundModeOption {
    public final SoundOptionId optionId;
    public final String label;

    public SoundModeOption(SoundOptionId soundOptionId, String str) {
        this.optionId = soundOptionId;
        this.label = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoundModeOption)) {
            return false;
        }
        SoundModeOption soundModeOption = (SoundModeOption) obj;
        return this.optionId == soundModeOption.optionId && kotlin.jvm.internal.Intrinsics.areEqual(this.label, soundModeOption.label);
    }

    /**
     * Combines the label hash plus 31 times the id hash. The label must be non-null here, while
     * equals accepts null labels through areEqual.
     */
    public final int hashCode() {
        return this.label.hashCode() + (this.optionId.hashCode() * 31);
    }

    public final String toString() {
        return "UserMessageSoundModeOption(id=" + this.optionId + ", label=" + this.label + ")";
    }
}
