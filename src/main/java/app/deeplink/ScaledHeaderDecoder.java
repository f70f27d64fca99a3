/*
 * Caps decoded image dimensions when ImageDecoder reads a header, keeping the aspect ratio
 * whenever either side exceeds maxSize, and then applies further decoder settings.
 */
package app.deeplink;

import app.ui.ItemClickListener;

import android.graphics.ImageDecoder;

import cn.jpush.android.x.i_2;
import kotlin.jvm.internal.Intrinsics;

public final class ScaledHeaderDecoder implements ImageDecoder.OnHeaderDecodedListener {
    public final int maxSize;

    public ScaledHeaderDecoder(int i) {
        this.maxSize = i;
    }

    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        float f;
        int i = this.maxSize;
        Intrinsics.checkNotNullParameter(imageDecoder, "decoder");
        Intrinsics.checkNotNullParameter(imageInfo, "info");
        Intrinsics.checkNotNullParameter(source, "<anonymous parameter 2>");
        int width = imageInfo.getSize().getWidth();
        int height = imageInfo.getSize().getHeight();
        // Scale down so that the longer side fits within maxSize.
        if (width > i || height > i) {
            if (width > height) {
                // For example, 4000x3000 with maxSize 1000 gives f = 4.0 and a 1000x750 target.
                f = (float) width / i;
            } else {
                f = (float) height / i;
            }
            // Math.max keeps each side at least 1 pixel: 5000x2 with maxSize 1000 gives a height
            // of 0.4, which truncates to 0 and is raised to 1.
            imageDecoder.setTargetSize(Math.max(1, (int) (width / f)), Math.max(1, (int) (height / f)));
        }
        ItemClickListener.configureDecoder(imageDecoder);
        i_2.t(imageDecoder);
    }
}
