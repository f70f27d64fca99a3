package app.gif;

import com.bumptech.glide.load.DecodeFormat;
import app.load.Option;

/**
 * Option keys for GIF decoding. The defaults are ARGB_8888 and animation left enabled.
 */
public abstract class GifOptions {
    public static final Option decodeFormat =
            Option.create(DecodeFormat.PREFER_ARGB_8888,
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final Option disableAnimation =
            Option.create(Boolean.FALSE,
                    "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
