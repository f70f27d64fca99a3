package app.binding3;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Immutable pair linking a class to the ResourceEncoder for it.
 */
public final class ClassMapping {

  public final ResourceEncoder mapper;

  public final Class type;

  public ClassMapping(Class type, ResourceEncoder mapper) {
    this.type = type;
    this.mapper = mapper;
  }
}
