/*
 * Immutable pairing of an int tag with an arbitrary value, exposed as a MediaTag.
 */
package addfriend.ui;

import app.chat.media.MediaTag;

public final class TaggedValue implements MediaTag {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object obj) {
        this.tag = tag;
        this.value = obj;
    }
}
