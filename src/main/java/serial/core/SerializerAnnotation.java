/*
 * Runtime-visible annotation that names a serializer class; it defaults to KSerializer itself.
 */
package serial.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializerAnnotation {
  Class with() default KSerializer.class;
}
