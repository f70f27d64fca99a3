package app.binding3;

import load.DataHandler;

/**
 * Immutable pair linking a class to its DataHandler; both fields are final.
 */
public final class ClassBinding {

  public final DataHandler binding;

  public final Class type;

  public ClassBinding(Class type, DataHandler binding) {
    this.type = type;
    this.binding = binding;
  }
}
