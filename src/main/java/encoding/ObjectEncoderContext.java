package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Context to which the field values of an object are added.
 */
public interface ObjectEncoderContext {

  /**
   * Add a boolean field value to the object context.
   *
   * @return ObjectEncoderContext for chaining.
   */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException;

  /**
   * Add a int field value to the object context.
   *
   * @return ObjectEncoderContext for chaining.
   */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException;

  /**
   * Add a long field value to the object context.
   *
   * @return ObjectEncoderContext for chaining.
   */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException;

  /**
   * Add a double field value to the object context.
   *
   * @return ObjectEncoderContext for chaining.
   */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, double value) throws IOException;

  /**
   * Add a object field value to the object context.
   *
   * @return ObjectEncoderContext for chaining.
   */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object value)
      throws IOException;
}
