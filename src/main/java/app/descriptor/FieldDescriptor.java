/*
 * Pairs a field name with a map keyed by annotation class; equality and hashing use both parts,
 * while toString shows only the map's values.
 */
package app.descriptor;

import E4.t_2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map properties;

  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  public static t_2 a(String name) {
    return new t_2(name);
  }

  public static FieldDescriptor of(String name) {
    // Uses the shared empty map, so such descriptors carry no properties and compare equal by name
    // alone.
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  public final Annotation getProperty(Class annotationType) {
    // Returns null when no annotation of that type is stored.
    return (Annotation) properties.get(annotationType);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof FieldDescriptor)) {
      return false;
    }

    FieldDescriptor that = (FieldDescriptor) o;
    return this.name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public final int hashCode() {
    // Consistent with equals: 31 times the name hash plus the map hash.
    return properties.hashCode() + (name.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "FieldDescriptor{name="
      + name
      + ", properties="
      + properties.values()
      + "}";
  }
}
