/*
 * Provides an abstract base whose `runWithRecaptcha` builds a task chain, plus a set of static
 * helpers. The chain either starts from a task of the auth object's stored configuration, or from
 * the subclass's `requestTask` when that configuration is missing or lacks the email/password
 * flag. In both cases the same adapter, owned by this instance, is attached to it. The static
 * helpers cover time-unit conversion, assertion failures with formatted messages, writing bytes as
 * hex, mapping Kotlin classes to Java classes, and reading whole streams or readers that are then
 * closed, including when reading fails. They also cover trimmed substrings used to collect
 * name/value entries.
 */
package app.colors

import android.view.View
import com.google.android.gms.internal.firebase_auth_api.zzafj
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.moloco.sdk.internal.publisher.MergedHelpers
import functions.ValueFactory as Action
import generators.ValueGenerator
import holders.LazyList
import params.Entry
import plugins.PluginDefinition
import G4.o_2 as TokenStore
import resources.StreamUtils
import sequences.GeneratorSequence
import sequences.Sequence
import sequences.SequenceBuilder
import streams.StreamUtils as ByteStreams
import text.PackTable
import text.StringSearch
import units.DurationUnit
import java.io.BufferedReader
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.net.URL
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

abstract class Helpers {

    @Suppress("UNCHECKED_CAST")
    open fun runWithRecaptcha(auth: FirebaseAuth, identifier: String, action: RecaptchaAction): Task<*> {
        // The adapter is created and given this instance as owner before either branch uses it, so
        // both chains share it.
        val adapter = e7.g_2(4, false)
        adapter.owner = this
        val tokenStore: TokenStore? = auth.i()
        if (tokenStore != null) {
            val config = tokenStore.config as zzafj?
            if (config != null && config.zzb("EMAIL_PASSWORD_PROVIDER")) {
                val task = tokenStore.p(identifier, false, action)
                val continuation = com.google.firebase.messaging.MixedTaskHandler(identifier, tokenStore, action, adapter, 20)
                // `continueWithTask` runs each stage after the one before completes, so the
                // adapter sees the store task's result before the continuation does.
                return task.continueWithTask(adapter).continueWithTask(continuation as Continuation<Any?, Task<Any?>>)
            }
        }
        // The fallback starts from the subclass's task, requested with a null token, and the
        // continuation carries the action, auth, identifier and adapter as fields.
        val task = requestTask(null)
        val continuation = com.google.firebase.messaging.MixedTaskHandler(19, false)
        continuation.secondary = action
        continuation.tertiary = auth
        continuation.primary = identifier
        continuation.quaternary = adapter
        return task.continueWithTask(continuation as Continuation<Any?, Task<Any?>>)
    }

    abstract fun requestTask(token: String?): Task<Any?>

    companion object {

        @JvmStatic
        fun requireHyphenAt(index: Int, text: String) {
            // Reading `text[index]` throws StringIndexOutOfBoundsException when the index is
            // outside the string, before the hyphen check.
            if (text[index] != '-') {
                val message = "Expected '-' (hyphen) at index $index, but was '${text[index]}'"
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun convertDuration(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            // When one source unit converts to at least one target unit, the value is multiplied:
            // 2.5 seconds to milliseconds gives 2.5 × 1000 = 2500.0.
            val targetTimeUnit = targetUnit.timeUnit
            val sourceTimeUnit = sourceUnit.timeUnit
            val convert = targetTimeUnit.convert(1L, sourceTimeUnit)
            if (convert > 0L) {
                return value * convert
            }
            // A coarser target converts one source unit to 0, so the method divides by the source
            // units per target unit instead: 1500 ms to seconds is 1500 / 1000 = 1.5.
            return value / sourceTimeUnit.convert(1L, targetTimeUnit)
        }

        @JvmStatic
        fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // Uses `TimeUnit.convert`, which truncates toward zero and saturates at Long bounds;
            // 1500 ms to seconds gives 1.
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        @JvmStatic
        fun convertDurationValue(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // Same conversion as the Long overload above, with the same truncation and saturation.
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        @JvmStatic
        fun createPlugin(name: String, createConfiguration: Action, body: Function1<*, *>): PluginDefinition {
            return PluginDefinition(name, createConfiguration, body)
        }

        @JvmStatic
        fun fail(format: String, vararg args: Any?): Nothing {
            // The caller's format and arguments go through `String.format`, and the result is
            // prefixed with "INTERNAL ASSERTION FAILED: ".
            throw AssertionError("INTERNAL ASSERTION FAILED: ".plus(String.format(format, *args)))
        }

        /**
         * Writes the bytes of [value] from [startIndex] up to [endIndex] as two hex digits each,
         * starting at [offset] in [buffer].
         */
        @JvmStatic
        fun writeHexBytes(value: Long, offset: Int, startIndex: Int, endIndex: Int, buffer: ByteArray) {
            var position = offset
            // Byte positions count from the most significant byte, so startIndex 0 and endIndex 8
            // give indices 7 down to 0 and write 16 bytes, highest byte first.
            var byteIndex = 7 - startIndex
            val lastIndex = 8 - endIndex
            // If `endIndex` is not greater than `startIndex`, `lastIndex` exceeds `byteIndex` and
            // nothing is written.
            if (lastIndex <= byteIndex) {
                while (true) {
                    val byteValue = ((value shr (byteIndex shl 3)) and 0xffL).toInt()
                    val hexPair = PackTable.hexPairs[byteValue]
                    // Each table entry packs two output bytes, the high byte first, so every
                    // source byte fills two consecutive slots of `buffer`.
                    buffer[position] = (hexPair shr 8).toByte()
                    buffer[position + 1] = hexPair.toByte()
                    position += 2
                    if (byteIndex == lastIndex) {
                        return
                    }
                    byteIndex--
                }
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> KClass<T>.javaClassOf(): Class<T> {
            // A primitive class reference stays primitive here, so `Int::class` yields the Java
            // `int` class.
            val type = (this as ClassReference).jClass
            return type as Class<T>
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun <T : Any> KClass<T>.objectClassOf(): Class<T> {
            var type: Class<*> = (this as ClassReference).jClass
            // Non-primitive classes are returned as they are; only primitives are swapped for
            // their boxed Java types, and `void` maps to `Void`.
            if (!type.isPrimitive) {
                return type as Class<T>
            }
            when (type.name) {
                "double" -> type = Double::class.javaObjectType
                "int" -> type = Int::class.javaObjectType
                "byte" -> type = Byte::class.javaObjectType
                "char" -> type = Char::class.javaObjectType
                "long" -> type = Long::class.javaObjectType
                "void" -> type = Void::class.java
                "boolean" -> type = Boolean::class.javaObjectType
                "float" -> type = Float::class.javaObjectType
                "short" -> type = Short::class.javaObjectType
                else -> {}
            }
            return type as Class<T>
        }

        @JvmStatic
        fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
            if (!condition) {
                // `fail` always throws, so this returns only when the condition holds.
                fail(format, *args)
            }
        }

        @JvmStatic
        fun hardAssertNonNull(value: Any?, format: String, vararg args: Any?) {
            if (value == null) {
                fail(format, *args)
            }
        }

        @JvmStatic
        fun buildIterator(block: (Any?, Any?) -> Any?): SequenceBuilder<Any?> {
            val iterator = SequenceBuilder<Any?>()
            // The same builder is passed for both remaining arguments, and the step is stored
            // before the builder is returned.
            iterator.nextStep = MergedHelpers.createCoroutineUnintercepted(block, iterator, iterator)
            return iterator
        }

        @JvmStatic
        fun lineSequenceOf(reader: BufferedReader): Sequence<*> {
            val generator = ValueGenerator(reader, 2)
            return GeneratorSequence(generator)
        }

        /** Adds the trimmed part of [text] between [start] and [end] with [value], unless it is empty. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun addParameter(holder: LazyList, text: String, start: Int, end: Int, value: String) {
            // The part of `text` from start up to end, with end excluded, is trimmed before the
            // check: for " id " with value "7", the entry added is ("id", "7").
            val name = trimmedSubstring(start, end, text)
            if (name.length == 0) {
                return
            }
            (holder.value as ArrayList<Any?>).add(Entry(name, value))
        }

        @JvmStatic
        fun URL.readAllBytes(): ByteArray {
            val stream = openStream()
            val bytes = try {
                ByteStreams.readAllBytes(stream)
            } catch (e: Throwable) {
                // The stream is closed with the failure passed along, and then the original
                // throwable is rethrown.
                try {
                    throw e
                } finally {
                    StreamUtils.closeFinally(stream, e)
                }
            }
            // The success path closes with a null cause, so the stream is closed whether reading
            // succeeds or fails.
            StreamUtils.closeFinally(stream, null)
            return bytes
        }

        @JvmStatic
        fun readLinesOf(reader: BufferedReader): ArrayList<String> {
            val list = ArrayList<String>()
            try {
                // The whole reader is read into memory, and the reader is closed afterwards on
                // both paths, so callers must not use it again.
                val iterator = (lineSequenceOf(reader) as GeneratorSequence<*>).iterator()
                while (iterator.hasNext()) {
                    val line = iterator.next() as String
                    list.add(line)
                }
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    StreamUtils.closeFinally(reader, e)
                }
            }
            StreamUtils.closeFinally(reader, null)
            return list
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            // `read` returns -1 at end of input, which ends the loop; an empty reader yields an
            // empty string, and the reader is left open.
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        fun View.setViewWidth(width: Int) {
            // `layoutParams` must already be set, and `requestLayout` is needed so the new width
            // takes effect in the next layout pass.
            layoutParams.width = width
            requestLayout()
        }

        @JvmStatic
        fun trimmedSubstring(start: Int, end: Int, text: String): String {
            // `substring` throws when start or end is out of range or start exceeds end.
            val part = text.substring(start, end)
            return StringSearch.trim(part).toString()
        }
    }
}
