package app.binding3;

import load.Mapper;

/**
 * Immutable pair linking a class to the Mapper for it.
 */
public final class ClassMapping {

  public final Mapper mapper;

  public final Class type;

  public ClassMapping(Class type, Mapper mapper) {
    this.type = type;
    this.mapper = mapper;
  }
}
