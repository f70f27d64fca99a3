/*
 * Supplies one shared default decoder factory for metadata renderers.
 */
package app.media.metadata;

import t5.e_2;

public interface MetadataDecoderDefaults {
    e_2 DEFAULT_DECODER_FACTORY = new e_2();
}
