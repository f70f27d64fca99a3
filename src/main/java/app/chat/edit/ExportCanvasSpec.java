/*
 * Value holding the export canvas height. The width is fixed at 1080 and appears only in hashCode
 * and toString.
 */
package app.chat.edit;

import app.callbacks.FormatHelper;

public final class ExportCanvasSpec {
    public final int outputHeight;

    public ExportCanvasSpec(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportCanvasSpec)) {
            return false;
        }
        // Only outputHeight is compared, because the width is the same constant for every
        // instance.
        ExportCanvasSpec exportCanvasSpec = (ExportCanvasSpec) obj;
        exportCanvasSpec.getClass();
        return this.outputHeight == exportCanvasSpec.outputHeight;
    }

    @Override
    public final int hashCode() {
        // Folds the constant width first and then the height, with multiplier 31, so hashes vary
        // only with height.
        return Integer.hashCode(this.outputHeight) + Integer.hashCode(1080) * 31;
    }

    @Override
    public final String toString() {
        return FormatHelper.appendIntAndBuild(new StringBuilder("ExportCanvasSpec(outputWidth=1080, outputHeight="), this.outputHeight, ")");
    }
}
