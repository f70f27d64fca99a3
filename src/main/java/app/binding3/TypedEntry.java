/*
 * Immutable holder tying a key class and a value class to one Codec.
 */
package app.binding3;

import androidx.media3.transformer.Codec;

public final class TypedEntry {

  public final Class keyType;

  public final Class valueType;

  public final Codec codec;

  public TypedEntry(Class keyType, Class valueType, Codec codec) {
    this.keyType = keyType;
    this.valueType = valueType;
    this.codec = codec;
  }
}
