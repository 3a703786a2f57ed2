/*
 * Identifies a serialized field by a name plus a map of properties keyed by class. Equality and
 * hashing use both parts, so two descriptors with the same name but different properties are
 * unequal.
 */
package encoding;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/**
 * FieldDescriptor describes serialized fields by name and properties.
 */
public final class FieldDescriptor {

  public final String name;

  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  @NonNull
  public static FieldDescriptor of(@NonNull String name) {
    // Descriptors created this way carry no properties.
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  @NonNull
  @Override
  public String toString() {
    // Only the property values are printed, not their class keys.
    return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
  }

  @Override
  public boolean equals(Object o) {
    return (this == o)
        || ((o instanceof FieldDescriptor)
            && name.equals(((FieldDescriptor) o).name)
            && properties.equals(((FieldDescriptor) o).properties));
  }

  @Override
  public int hashCode() {
    // Combines the same two parts that equals compares, keeping the hash consistent with equality.
    return name.hashCode() * 31 + properties.hashCode();
  }
}
