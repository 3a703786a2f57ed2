package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Context to which a single value is added.
 */
public interface ValueEncoderContext {

  /**
   * Add a string value to the value context.
   *
   * @return ValueEncoderContext for chaining.
   */
  @NonNull
  ValueEncoderContext add(@Nullable String value) throws IOException;

  /**
   * Add a boolean value to the value context.
   *
   * @return ValueEncoderContext for chaining.
   */
  @NonNull
  ValueEncoderContext add(boolean value) throws IOException;
}
