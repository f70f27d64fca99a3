package app.binding3;

import com.bumptech.glide.load.Encoder;

/**
 * Immutable pair linking a class to its Encoder; both fields are final.
 */
public final class ClassBinding {

  public final Encoder binding;

  public final Class type;

  public ClassBinding(Class type, Encoder binding) {
    this.type = type;
    this.binding = binding;
  }
}
