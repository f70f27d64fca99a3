/*
 * Defines two memory-only Glide options: the decode format, defaulting to PREFER_ARGB_8888, and a
 * flag that disables animation, defaulting to false.
 */
package app.gif;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public abstract class GifOptions {
    public static final Option decodeFormat =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    DecodeFormat.PREFER_ARGB_8888);
    public static final Option disableAnimation =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
                    Boolean.FALSE);
}
