/*
 * Gathers several unrelated behaviours behind one class whose kind value picks the branch in map
 * and evaluate, plus three larger routines. A text encoding step turns each input character into
 * small values with encodeCharToBuilder and keeps them in a StringBuilder. encodeTriplet packs
 * every three values into two codewords, and finishEncoding settles what is left over. All of
 * these read and move the EncoderContext's position, buffer, symbolInfo and encodingState. The QR
 * encode picks a data mode, builds bits, chooses a version, adds Reed-Solomon blocks, interleaves,
 * masks and scales the grid into a BitMatrix, while syncNumberThemes merges remote JSON themes and
 * categories into Realm and records its progress in preference values.
 */
package app.misc

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.arch.core.util.Function
import androidx.paging.PagedList
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import barcode.CodeWriter
import bits.BitBuffer
import com.google.zxing.common.BitMatrix
import bits.CharsetEci
import clock.TimeSource
import com.ixtafen.lib.console.imp.SwitchCallback
import com.ixtafen.service.core.IxtafenServiceConfig
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import defaults.DefaultValue
import ecblocks.EcBlock
import app.enums.EnumOrdinals
import flags.FeatureState
import formats.FormatNames
import com.google.zxing.common.reedsolomon.GenericGF
import grpcsupport.GrpcHelpers
import grpcsupport.PooledResource
import prefs.PrefsUtil
import com.ixtafen.color.util.PrefsUtils
import io.realm.Realm
import keys.StateKeys
import logging.AppLogger
import encoder.core.EncoderContext
import encoder.core.EncodingStep
import pagingdata.ListDataSource
import persist.RealmListWriter
import qrencode.BlockData
import qrencode.ModuleGrid
import qrencode.QrMatrixBuilder
import qrmode.DataMode
import qrmode.SymbolVersion
import com.ixtafen.colorbynumber.elpaseDays
import com.ixtafen.colorbynumber.Work
import com.ixtafen.colorbynumber.Theme
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import rules.Condition
import rules.Rule
import rxcore.Handle
import rxcore.Source
import rxhooks.BiMapper
import rxhooks.Callback
import rxhooks.Mapper
import rxops.SubscribeAction
import rxplugins.HookRegistry
import app.util2.PrefsCache
import sorting.RecordComparator
import storage.RealmBatchWriter
import tabitems.TabItemView
import tasks.Task
import com.google.android.material.animation.AnimationUtils
import values.ValueExtractor
import wrappers.Wrapper
import eclevels.EcBlockSet
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/** Shared implementation behind several small callbacks; [kind] selects the behaviour where they differ. */
open class ThemeSyncHelper(val kind: Int) :
    Callback,
    Mapper,
    BiMapper,
    ValueExtractor,
    Condition,
    Rule,
    Task,
    EncodingStep,
    Function<Any?, Any?>,
    CodeWriter,
    SwitchCallback,
    TimeSource,
    PooledResource,
    Provider<Any> {

    /**
     * Casts the input to PagedList and its data source to ListDataSource, then returns that
     * source's payload. Any other input type fails with ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        return ((input as PagedList<*>).dataSource as ListDataSource).payload
    }

    /**
     * Returns whatever the Wrapper holds. The cast throws ClassCastException for any other type.
     */
    override fun extract(value: Any?): Any? {
        return (value as Wrapper).unwrap()
    }

    /**
     * Wall-clock milliseconds, so the value can jump when the device clock is changed.
     */
    override fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Returns the value unchanged after calling a hook on HookRegistry.instance. Kind 1 treats the
     * value as a Throwable and calls executionHook. Every other kind treats it as a Handle and
     * calls schedulerHook.
     */
    override fun map(value: Any?): Any? {
        return when (kind) {
            1 -> {
                val th = value as Throwable
                HookRegistry.instance.executionHook()
                th
            }
            else -> {
                val handle = value as Handle
                HookRegistry.instance.schedulerHook()
                handle
            }
        }
    }

    /**
     * The first argument is only checked to be a Source. The result is always the SubscribeAction
     * passed second, returned after executionHook runs.
     */
    override fun combine(first: Any?, second: Any?): Any? {
        first as Source
        val action = second as SubscribeAction
        HookRegistry.instance.executionHook()
        return action
    }

    /**
     * Kind 9 negates a Boolean input. Any other kind reads the FeatureState stored under
     * StateKeys.MAIN in a map and is true only when that state is present and enabled, so a
     * missing key or a null entry yields false.
     */
    override fun evaluate(value: Any?): Boolean {
        return when (kind) {
            9 -> !(value as Boolean)
            else -> {
                val state = (value as Map<*, *>)[StateKeys.MAIN] as FeatureState?
                state != null && state.enabled
            }
        }
    }

    /**
     * Runs the registry's errorHandler hook. The Throwable is cast only to check its type and is
     * not passed to the hook.
     */
    override fun call(value: Any?) {
        value as Throwable
        HookRegistry.instance.errorHandler()
    }

    override fun get(): Any = DefaultValue.instance

    /**
     * Pairs with create. shutdown stops the pool from taking new tasks, lets already submitted
     * tasks finish, and does not wait for them.
     */
    override fun close(instance: Any?) {
        (instance as ExecutorService).shutdown()
    }

    override fun run() {
    }

    /**
     * Builds a cached thread pool, which creates threads as needed and reuses idle ones, using the
     * factory GrpcHelpers.threadFactory returns for this name pattern. close is the matching
     * release.
     */
    override fun create(): Any = Executors.newCachedThreadPool(GrpcHelpers.threadFactory("grpc-okhttp-%d"))

    /** Appends the encoded values for [c] to [sb] and returns how many were appended. */
    open fun encodeCharToBuilder(c: Char, sb: StringBuilder): Int {
        // Maps one character to one or two small values and returns the count; callers use that
        // count to delete exactly that many values when backing off. Space gives 3, digits give
        // 4..13 ('0' is 48, minus 44) and capital letters give 14..39 ('A' is 65, minus 51). Other
        // ASCII ranges take a prefix value 0, 1 or 2 followed by an offset: '!' gives 1 then 0,
        // and '`' gives 2 then 0.
        return if (c == ' ') {
            sb.append('\u0003'); 1
        } else if (c in '0'..'9') {
            sb.append((c.code - 44).toChar()); 1
        } else if (c in 'A'..'Z') {
            sb.append((c.code - 51).toChar()); 1
        } else if (c.code < 32) {
            // Characters below 32 keep their own code after the prefix 0.
            sb.append('\u0000').append(c); 2
        } else if (c in '!'..'/') {
            sb.append('\u0001').append((c.code - 33).toChar()); 2
        } else if (c in ':'..'@') {
            sb.append('\u0001').append((c.code - 43).toChar()); 2
        } else if (c in '['..'_') {
            sb.append('\u0001').append((c.code - 69).toChar()); 2
        } else if (c in '`'..'\u007F') {
            sb.append('\u0002').append((c.code - 96).toChar()); 2
        } else {
            // Codes of 128 and above get a two-value prefix, then the character 128 lower is
            // encoded recursively. For example, 'é' (233) becomes the prefix plus the pair for 'i'
            // (105), so the method returns 4.
            sb.append("\u0001\u001E")
            2 + this.encodeCharToBuilder((c.code - 128).toChar(), sb)
        }
    }

    /**
     * Consumes characters from c until the input ends or the check at a full triplet says to stop,
     * then hands the buffered values to finishEncoding. Buffered values count as two codewords per
     * complete triplet, so seven buffered values count as 4 codewords.
     */
    override fun encode(c: EncoderContext) {
        val sb = StringBuilder()
        while (c.hasMoreChars()) {
            val ch = c.currentChar()
            // Position advances before encoding, so on the back-off paths c.position-- points back
            // at the character whose values were just removed.
            c.position++
            var n = this.encodeCharToBuilder(ch, sb)
            // Only complete triplets are counted: a buffer length of 5 gives (5 / 3) shl 1 = 2
            // codewords.
            val written = sb.length / 3 shl 1
            val newLen = c.buffer.length + written
            // The prospective codeword total is passed to updateSymbolInfo before
            // c.symbolInfo.capacity is read, so remaining is measured against the symbol info
            // present after that call.
            c.updateSymbolInfo(newLen)
            val remaining = c.symbolInfo.capacity - newLen
            if (!c.hasMoreChars()) {
                // Step back over characters that would not fit the last codeword pair.
                val unsorted = StringBuilder()
                // With two values left over, the last character is dropped unless exactly two
                // codewords remain. Its n values are cut off the end and position steps back. n is
                // then recomputed for the now-current character into a separate builder, only to
                // learn its count, and symbolInfo is cleared.
                if (sb.length % 3 == 2 && (remaining < 2 || remaining > 2)) {
                    val len = sb.length
                    sb.delete(len - n, len)
                    c.position--
                    n = this.encodeCharToBuilder(c.currentChar(), unsorted)
                    c.symbolInfo = null
                }
                // With one value left over, characters keep being dropped while the last one
                // produced more than three values. They are also dropped while it produced three
                // or fewer and remaining is not exactly one. Each pass recomputes n for the next
                // character back.
                while (sb.length % 3 == 1 && (n <= 3 && remaining != 1 || n > 3)) {
                    val len = sb.length
                    sb.delete(len - n, len)
                    c.position--
                    n = this.encodeCharToBuilder(c.currentChar(), unsorted)
                    c.symbolInfo = null
                }
                // Reaching the end of input always stops the loop here, after any back-off.
                break
            }
            // PrefsUtil.matchLength is called with the current position, this step's
            // getEncodingVersion() value and the message. Any result other than that value sets
            // encodingState to 0 and stops consuming.
            if (sb.length % 3 == 0 && PrefsUtil.matchLength(c.position, getEncodingVersion(), c.message) != getEncodingVersion()) {
                c.encodingState = 0
                break
            }
        }
        // Runs after either exit, so leftover values are always settled here.
        finishEncoding(c, sb)
    }

    /**
     * Settles leftover values. Complete triplets are flushed through encodeTriplet, and the
     * codewords that flush will produce are measured against capacity first. rem is 0, 1 or 2, and
     * dist is the space left after the flushed codewords.
     */
    open fun finishEncoding(c: EncoderContext, sb: StringBuilder) {
        val i = sb.length / 3 shl 1
        val rem = sb.length % 3
        val nextIdx = c.buffer.length + i
        c.updateSymbolInfo(nextIdx)
        val m = c.symbolInfo
        val dist = m.capacity - nextIdx

        // Two leftover values are padded with a 0 value to form a full triplet, so values 5, 6
        // become 5, 6, 0 and emit two codewords.
        if (rem == 2) {
            sb.append('\u0000')
            while (sb.length >= 3) encodeTriplet(c, sb)
            if (c.hasMoreChars()) c.appendChar('\u00FE')
        } else if (dist != 1 || rem != 1) {
            // Reached with no leftover, or with one leftover when dist is not 1. The check throws
            // IllegalStateException in that second case.
            check(rem == 0) { "Unexpected case. Please report!" }
            while (sb.length >= 3) encodeTriplet(c, sb)
            // With nothing left over, the marker is also written when symbol space remains, even
            // at the end of input.
            if (dist > 0 || c.hasMoreChars()) c.appendChar('\u00FE')
        } else {
            // One leftover value with exactly one codeword of space. The value stays in the local
            // builder and is dropped, and position steps back so its character is read again by
            // whatever runs next.
            while (sb.length >= 3) encodeTriplet(c, sb)
            if (c.hasMoreChars()) c.appendChar('\u00FE')
            c.position--
        }
        // Every path returns control by setting encodingState to 0.
        c.encodingState = 0
    }

    /**
     * The value this step compares against PrefsUtil.matchLength in encode. The method is open, so
     * a subclass can supply another value.
     */
    open fun getEncodingVersion(): Int = 1

    /** Encodes [contents] as a QR code and renders it into a grid of at least 200 by 200. */
    @Throws(WriterException::class)
    override fun encode(contents: String, format: Int, hints: EnumMap<*, *>): BitMatrix {
        // Empty input and any format value other than 12 are rejected with
        // IllegalArgumentException before any work is done.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        if (format != 12) {
            throw IllegalArgumentException("Can only encode QR_CODE, but got " + FormatNames.nameOf(format))
        }
        // Error correction level as 1..4 for L, M, Q, H.
        val level = if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            // Any value whose toString() is not one of the four letters throws
            // IllegalArgumentException.
            when (val levelName = hints[EncodeHintType.ERROR_CORRECTION]!!.toString()) {
                "L" -> 1
                "M" -> 2
                "Q" -> 3
                "H" -> 4
                else -> throw IllegalArgumentException(
                    "No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.$levelName"
                )
            }
        } else {
            1
        }
        // A margin hint is parsed with Integer.parseInt, so non-numeric text throws
        // NumberFormatException. Without the hint, the quiet zone is 4 modules per side.
        val margin = if (hints.containsKey(EncodeHintType.MARGIN)) {
            Integer.parseInt(hints[EncodeHintType.MARGIN]!!.toString())
        } else {
            4
        }
        val hasCharset = hints.containsKey(EncodeHintType.CHARACTER_SET)
        // ISO-8859-1 is assumed when no charset hint is given. hasCharset, not the name, later
        // decides whether an ECI header is written.
        val charsetName = if (hasCharset) hints[EncodeHintType.CHARACTER_SET]!!.toString() else "ISO-8859-1"
        val byteMode = DataMode.BYTE
        // The table is indexed by character code and only consulted for codes below '`'. A -1
        // entry marks a character outside the set.
        val table = QrMatrixBuilder.alphanumericTable

        var kanji = false
        // Kanji mode is only considered with a Shift_JIS hint. Every two-byte pair must also have
        // a lead byte in 129..159 or 224..235. An odd byte count or any other lead byte falls back
        // to the character scan below.
        if ("Shift_JIS" == charsetName) {
            val sjisBytes = try {
                contents.toByteArray(charset("Shift_JIS"))
            } catch (e: IllegalArgumentException) {
                null
            }
            if (sjisBytes != null && sjisBytes.size % 2 == 0) {
                kanji = true
                var i = 0
                while (i < sjisBytes.size) {
                    val lead = sjisBytes[i].toInt() and 0xff
                    if ((lead < 129 || lead > 159) && (lead < 224 || lead > 235)) {
                        kanji = false
                        break
                    }
                    i += 2
                }
            }
        }
        val mode: DataMode
        if (kanji) {
            mode = DataMode.KANJI
        } else {
            // Digits mark numeric, characters with a table entry other than -1 mark alphanumeric,
            // and anything else stops the scan and forces byte mode. "123" gives numeric, while
            // "ab" gives byte because 'a' is not below '`'.
            var hasAlphanumeric = false
            var hasNumeric = false
            var onlyTableChars = true
            for (ch in contents) {
                if (ch in '0'..'9') {
                    hasNumeric = true
                } else if ((if (ch < '`') table[ch.code] else -1) != -1) {
                    hasAlphanumeric = true
                } else {
                    onlyTableChars = false
                    break
                }
            }
            // Byte mode is used only when some character is outside both groups. Alphanumeric wins
            // over numeric when both appear.
            mode = if (!onlyTableChars) {
                byteMode
            } else if (hasAlphanumeric) {
                DataMode.ALPHANUMERIC
            } else if (hasNumeric) {
                DataMode.NUMERIC
            } else {
                byteMode
            }
        }

        // The header holds optional prefixes followed by the 4-bit mode indicator. Its size feeds
        // every capacity check below.
        val header = BitBuffer()
        // An ECI segment is added only in byte mode with an explicit charset hint that CharsetEci
        // knows. The segment is 4 bits holding 7, then 8 bits holding the charset's first value.
        if (mode == byteMode && hasCharset) {
            val eci = CharsetEci.byName[charsetName]
            if (eci != null) {
                header.appendBits(7, 4)
                header.appendBits(eci.values[0], 8)
            }
        }
        // The GS1 hint goes through toString().toBoolean(), so only text equal to "true", ignoring
        // case, adds the 4-bit value 5.
        if (hints.containsKey(EncodeHintType.GS1_FORMAT) && hints[EncodeHintType.GS1_FORMAT]!!.toString().toBoolean()) {
            header.appendBits(5, 4)
        }
        header.appendBits(mode.bits, 4)

        val data = BitBuffer()
        // Branches on the mode's ordinal. Each branch packs contents differently, and any other
        // ordinal throws WriterException.
        when (mode.ordinal) {
            // Packs digits three at a time into 10 bits, a trailing pair into 7 bits, and a single
            // trailing digit into 4 bits. "12345" gives 123 in 10 bits, then 45 in 7 bits.
            1 -> {
                val length = contents.length
                var i = 0
                while (i < length) {
                    val first = contents[i].code - 48
                    val third = i + 2
                    if (third < length) {
                        data.appendBits(first * 100 + (contents[i + 1].code - 48) * 10 + (contents[third].code - 48), 10)
                        i += 3
                        continue
                    }
                    i++
                    if (i < length) {
                        data.appendBits(first * 10 + (contents[i].code - 48), 7)
                        // i jumps to two past the group's start, which ends the loop.
                        i = third
                        continue
                    }
                    // A lone final digit already left i equal to length after the increment above,
                    // so the loop ends.
                    data.appendBits(first, 4)
                }
            }
            2 -> {
                val length = contents.length
                var i = 0
                while (i < length) {
                    val code1 = if (contents[i] < '`') table[contents[i].code] else -1
                    if (code1 == -1) {
                        throw WriterException()
                    }
                    val next = i + 1
                    if (next < length) {
                        val code2 = if (contents[next] < '`') table[contents[next].code] else -1
                        if (code2 == -1) {
                            throw WriterException()
                        }
                        // Two table codes share 11 bits as code1*45 + code2. A final odd character
                        // takes 6 bits. Any character outside the table throws WriterException.
                        data.appendBits(code1 * 45 + code2, 11)
                        i += 2
                        continue
                    }
                    data.appendBits(code1, 6)
                    i = next
                }
            }
            // Encodes contents in the chosen charset and writes each resulting byte as 8 bits.
            4 -> {
                val bytes = try {
                    // charset() throws IllegalArgumentException for unknown or unsupported names.
                    // That exception is turned into WriterException.
                    contents.toByteArray(charset(charsetName))
                } catch (e: IllegalArgumentException) {
                    throw WriterException(e)
                }
                for (b in bytes) {
                    data.appendBits(b.toInt(), 8)
                }
            }
            // Each Shift_JIS pair becomes one 13-bit value. Pairs in 33088..40956 have 33088
            // subtracted, pairs in 57408..60351 have 49472 subtracted, and any other pair throws
            // WriterException. The written value is the high byte times 192 plus the low byte:
            // 37727 gives 4639, written as 18 * 192 + 31 = 3487.
            6 -> {
                val bytes = try {
                    contents.toByteArray(charset("Shift_JIS"))
                } catch (e: IllegalArgumentException) {
                    throw WriterException(e)
                }
                var i = 0
                while (i < bytes.size) {
                    // Bytes are read in pairs. This branch follows the even-length check above, so
                    // bytes[i + 1] exists.
                    val code = (bytes[i].toInt() and 0xff) shl 8 or (bytes[i + 1].toInt() and 0xff)
                    var subtracted = -1
                    if (code in 33088..40956) {
                        subtracted = code - 33088
                    } else if (code in 57408..60351) {
                        subtracted = code - 49472
                    }
                    if (subtracted == -1) {
                        throw WriterException("Invalid byte sequence")
                    }
                    data.appendBits((subtracted shr 8) * 192 + (subtracted and 0xff), 13)
                    i += 2
                }
            }
            else -> throw WriterException("Invalid mode: $mode")
        }

        // charCountBits holds three widths chosen by version number: index 0 for versions 1..9, 1
        // for 10..26 and 2 for 27..40.
        val countBits = mode.charCountBits
        val version: SymbolVersion
        if (!hints.containsKey(EncodeHintType.QR_VERSION)) {
            // Estimate with version 1, then pick the smallest version that holds the data.
            val provisional = SymbolVersion.forNumber(1)
            val provisionalNumber = provisional.number
            // provisionalBits sizes the payload with the version-1 count width.
            val provisionalBits = countBits[if (provisionalNumber <= 9) 0 else if (provisionalNumber <= 26) 1 else 2] +
                header.size + data.size
            var chosen: SymbolVersion? = null
            var candidateNumber = 1
            search@ while (true) {
                if (candidateNumber > 40) {
                    throw WriterException("Data too big")
                }
                val candidate = SymbolVersion.forNumber(candidateNumber)
                val candidateBlocks: EcBlockSet = candidate.ecBlocks[EnumOrdinals.ordinal(level)]
                var candidateBlockCount = 0
                // Sums the block counts in the level's EC block set. Data capacity is
                // totalCodewords minus that sum times codewordsPerBlock. It is compared with the
                // payload rounded up to whole bytes, so 100 bits need (100 + 7) / 8 = 13
                // codewords.
                for (block in candidateBlocks.blocks as Array<EcBlock>) {
                    candidateBlockCount += block.count
                }
                if (candidate.totalCodewords - candidateBlockCount * candidateBlocks.codewordsPerBlock >=
                    (provisionalBits + 7) / 8
                ) {
                    // Once a candidate holds the provisional size, the size is recomputed with
                    // that candidate's count width. Versions are then scanned again from 1, and
                    // the first one whose capacity holds the payload is taken. If none does,
                    // WriterException is thrown.
                    val estimateNumber = candidate.number
                    val bitsNeeded = countBits[if (estimateNumber <= 9) 0 else if (estimateNumber <= 26) 1 else 2] +
                        header.size + data.size
                    for (number in 1..40) {
                        val fitting = SymbolVersion.forNumber(number)
                        val fittingBlocks: EcBlockSet = fitting.ecBlocks[EnumOrdinals.ordinal(level)]
                        var fittingBlockCount = 0
                        for (block in fittingBlocks.blocks as Array<EcBlock>) {
                            fittingBlockCount += block.count
                        }
                        if (fitting.totalCodewords - fittingBlockCount * fittingBlocks.codewordsPerBlock >=
                            (bitsNeeded + 7) / 8
                        ) {
                            chosen = fitting
                            break@search
                        }
                    }
                    throw WriterException("Data too big")
                }
                // A candidate that does not fit moves the search to the next number, and passing
                // 40 throws.
                candidateNumber++
            }
            version = chosen!!
        } else {
            // A requested version is used as given, but the payload sized with its count width
            // must fit its data capacity or WriterException is thrown. A non-numeric hint throws
            // NumberFormatException.
            version = SymbolVersion.forNumber(Integer.parseInt(hints[EncodeHintType.QR_VERSION]!!.toString()))
            val number = version.number
            val bitsNeeded = countBits[if (number <= 9) 0 else if (number <= 26) 1 else 2] + header.size + data.size
            val requestedBlocks: EcBlockSet = version.ecBlocks[EnumOrdinals.ordinal(level)]
            var requestedBlockCount = 0
            for (block in requestedBlocks.blocks as Array<EcBlock>) {
                requestedBlockCount += block.count
            }
            val requestedEcBytes = requestedBlockCount * requestedBlocks.codewordsPerBlock
            if (version.totalCodewords - requestedEcBytes < (bitsNeeded + 7) / 8) {
                throw WriterException("Data too big for requested version")
            }
        }

        // The data stream is built in order: header bits, character count, data bits, terminator,
        // byte alignment, then pad bytes.
        val result = BitBuffer()
        val headerSize = header.size
        result.ensureCapacity(headerSize)
        for (i in 0 until headerSize) {
            result.appendBit(header.bitAt(i))
        }
        // Byte mode counts bytes and other modes count characters. The count must fit lengthBits,
        // so with 8 count bits the most allowed is 255.
        val letterCount = if (mode == byteMode) data.sizeInBytes() else contents.length
        val versionNumber = version.number
        val lengthBits = countBits[if (versionNumber <= 9) 0 else if (versionNumber <= 26) 1 else 2]
        val limit = 1 shl lengthBits
        if (letterCount >= limit) {
            throw WriterException("$letterCount is bigger than ${limit - 1}")
        }
        result.appendBits(letterCount, lengthBits)
        val dataSize = data.size
        result.ensureCapacity(result.size + dataSize)
        for (i in 0 until dataSize) {
            result.appendBit(data.bitAt(i))
        }
        val ecBlocks: EcBlockSet = version.ecBlocks[EnumOrdinals.ordinal(level)]
        var ecBlockTotal = 0
        for (block in ecBlocks.blocks as Array<EcBlock>) {
            ecBlockTotal += block.count
        }
        val ecBytesTotal = ecBlockTotal * ecBlocks.codewordsPerBlock
        val totalBytes = version.totalCodewords
        val dataBytesTotal = totalBytes - ecBytesTotal
        // Capacity in bits is the number of data codewords times 8.
        val capacity = dataBytesTotal shl 3
        if (result.size > capacity) {
            throw WriterException("data bits cannot fit in the QR Code" + result.size + " > " + capacity)
        }
        // Up to four zero bits are added, or fewer when capacity is closer than that.
        var terminator = 0
        while (terminator < 4 && result.size < capacity) {
            result.appendBit(false)
            terminator++
        }
        // Zeros then fill to the next byte boundary, so a 13-bit stream gains 3 bits.
        var partial = result.size and 7
        if (partial > 0) {
            while (partial < 8) {
                result.appendBit(false)
                partial++
            }
        }
        // Remaining data bytes are filled with 236 and 17 alternately, starting with 236.
        val padCount = dataBytesTotal - result.sizeInBytes()
        for (i in 0 until padCount) {
            result.appendBits(if ((i and 1) == 0) 236 else 17, 8)
        }
        if (result.size != capacity) {
            throw WriterException("Bits size does not equal capacity")
        }
        // Recounts the same block total as ecBlockTotal, for the split below.
        var blockCount = 0
        for (block in ecBlocks.blocks as Array<EcBlock>) {
            blockCount += block.count
        }
        if (result.sizeInBytes() != dataBytesTotal) {
            throw WriterException("Number of bits and data bytes does not match")
        }

        // Split the data into blocks and add error correction bytes to each.
        val blocks = ArrayList<BlockData>(blockCount)
        var dataOffset = 0
        var maxDataBytes = 0
        var maxEcBytes = 0
        for (blockId in 0 until blockCount) {
            val dataInBlock = IntArray(1)
            val ecInBlock = IntArray(1)
            if (blockId >= blockCount) {
                throw WriterException("Block ID too large")
            }
            // Blocks fall into two groups. totalBytes % blockCount blocks get one extra data byte,
            // and all blocks share the same EC count; the three checks confirm the split adds up.
            // For 134 total bytes, 62 data bytes and 4 blocks, this gives 2 blocks of 15 data plus
            // 18 EC and 2 blocks of 16 data plus 18 EC, so 66 + 68 = 134.
            val group2Blocks = totalBytes % blockCount
            val group1Blocks = blockCount - group2Blocks
            val group1Total = totalBytes / blockCount
            val group1Data = dataBytesTotal / blockCount
            val group2Data = group1Data + 1
            val group1Ec = group1Total - group1Data
            val group2Ec = group1Total + 1 - group2Data
            if (group1Ec != group2Ec) {
                throw WriterException("EC bytes mismatch")
            }
            if (blockCount != group1Blocks + group2Blocks) {
                throw WriterException("RS blocks mismatch")
            }
            if (totalBytes != (group2Data + group2Ec) * group2Blocks + (group1Data + group1Ec) * group1Blocks) {
                throw WriterException("Total bytes mismatch")
            }
            if (blockId < group1Blocks) {
                dataInBlock[0] = group1Data
                ecInBlock[0] = group1Ec
            } else {
                dataInBlock[0] = group2Data
                ecInBlock[0] = group2Ec
            }
            val dataCount = dataInBlock[0]
            val blockBytes = ByteArray(dataCount)
            // The block's data bytes are read from result bit by bit, most significant bit first,
            // starting at the running byte offset.
            var bitOffset = dataOffset shl 3
            for (i in 0 until dataCount) {
                var value = 0
                for (bit in 0 until 8) {
                    if (result.bitAt(bitOffset)) {
                        value = (1 shl (7 - bit)) or value
                    }
                    bitOffset++
                }
                blockBytes[i] = value.toByte()
            }
            val ecCount = ecInBlock[0]
            // The array holds the data followed by room for ecCount values. ReedSolomonEncoder
            // writes the error-correction values into that tail, which is then copied out.
            val toEncode = IntArray(dataCount + ecCount)
            for (i in 0 until dataCount) {
                toEncode[i] = blockBytes[i].toInt() and 0xff
            }
            ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(toEncode, ecCount)
            val ecBytes = ByteArray(ecCount)
            for (i in 0 until ecCount) {
                ecBytes[i] = toEncode[dataCount + i].toByte()
            }
            blocks.add(BlockData(blockBytes, ecBytes))
            maxDataBytes = Math.max(maxDataBytes, dataCount)
            maxEcBytes = Math.max(maxEcBytes, ecCount)
            // dataOffset advances by this block's data count so the next block reads the following
            // bytes. After the loop it must equal the data byte total.
            dataOffset += dataInBlock[0]
        }
        if (dataBytesTotal != dataOffset) {
            throw WriterException("Data bytes does not match offset")
        }
        // Takes byte i of every block in block order, skipping blocks that are too short, then
        // does the same for the EC bytes. With blocks of 15 and 16 data bytes, the sixteenth round
        // takes bytes only from the longer blocks.
        val interleaved = BitBuffer()
        for (i in 0 until maxDataBytes) {
            for (block in blocks) {
                val bytes = block.dataBytes
                if (i < bytes.size) {
                    interleaved.appendBits(bytes[i].toInt(), 8)
                }
            }
        }
        for (i in 0 until maxEcBytes) {
            for (block in blocks) {
                val bytes = block.errorBytes
                if (i < bytes.size) {
                    interleaved.appendBits(bytes[i].toInt(), 8)
                }
            }
        }
        if (totalBytes != interleaved.sizeInBytes()) {
            throw WriterException("Interleaving error: $totalBytes and ${interleaved.sizeInBytes()} differ.")
        }

        // Try all eight masks and keep the one with the lowest penalty.
        val dimension = versionNumber * 4 + 17
        val matrix = ModuleGrid(dimension, dimension, 0)
        var bestPenalty = Int.MAX_VALUE
        var bestMask = -1
        var mask = 0
        var width = 0
        var height = 0
        // width and height are read before the mask check, so they still hold the matrix size
        // after the loop. The same matrix is rebuilt for each of masks 0..7.
        while (true) {
            width = matrix.width
            height = matrix.height
            if (mask >= 8) {
                break
            }
            QrMatrixBuilder.build(interleaved, level, version, mask, matrix)
            // The first penalty term is adjacentPenalty run once with true and once with false,
            // summed.
            val rowPenalty = QrMatrixBuilder.adjacentPenalty(matrix, true)
            val rule1 = QrMatrixBuilder.adjacentPenalty(matrix, false) + rowPenalty
            val cells = matrix.cells as Array<ByteArray>
            var boxes = 0
            // Adds 3 for each 2x2 square of equal cells, and overlapping squares each count.
            for (y in 0 until height - 1) {
                val row = cells[y]
                var x = 0
                while (x < width - 1) {
                    val value = row[x]
                    val next = x + 1
                    if (value == row[next]) {
                        val below = cells[y + 1]
                        if (value == below[x] && value == below[next]) {
                            boxes++
                        }
                    }
                    x = next
                }
            }
            val rule2 = boxes * 3 + rule1
            var finders = 0
            // Adds 40 for each horizontal or vertical run of cells 1,0,1,1,1,0,1 with no 1 in the
            // four cells before it, or failing that, in the four cells after it. Those checks are
            // cut at the grid edge, so a run touching the edge counts as having empty space there.
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val row = cells[y]
                    val endX = x + 6
                    if (endX < width && row[x].toInt() == 1 && row[x + 1].toInt() == 0 && row[x + 2].toInt() == 1 &&
                        row[x + 3].toInt() == 1 && row[x + 4].toInt() == 1 && row[x + 5].toInt() == 0 &&
                        row[endX].toInt() == 1
                    ) {
                        var whiteBefore = true
                        for (j in Math.max(x - 4, 0) until Math.min(x, row.size)) {
                            if (row[j].toInt() == 1) {
                                whiteBefore = false
                                break
                            }
                        }
                        if (!whiteBefore) {
                            var whiteAfter = true
                            for (j in Math.max(x + 7, 0) until Math.min(x + 11, row.size)) {
                                if (row[j].toInt() == 1) {
                                    whiteAfter = false
                                    break
                                }
                            }
                            if (whiteAfter) {
                                finders++
                            }
                        } else {
                            finders++
                        }
                    }
                    val endY = y + 6
                    if (endY < height && cells[y][x].toInt() == 1 && cells[y + 1][x].toInt() == 0 &&
                        cells[y + 2][x].toInt() == 1 && cells[y + 3][x].toInt() == 1 &&
                        cells[y + 4][x].toInt() == 1 && cells[y + 5][x].toInt() == 0 && cells[endY][x].toInt() == 1
                    ) {
                        var whiteAbove = true
                        for (j in Math.max(y - 4, 0) until Math.min(y, cells.size)) {
                            if (cells[j][x].toInt() == 1) {
                                whiteAbove = false
                                break
                            }
                        }
                        if (!whiteAbove) {
                            var whiteBelow = true
                            for (j in Math.max(y + 7, 0) until Math.min(y + 11, cells.size)) {
                                if (cells[j][x].toInt() == 1) {
                                    whiteBelow = false
                                    break
                                }
                            }
                            if (!whiteBelow) {
                                continue
                            }
                        }
                        finders++
                    }
                }
            }
            val rule3 = finders * 40 + rule2
            // The last term grows as the dark share moves away from half. With 441 cells and 265
            // dark, |530 - 441| * 10 / 441 = 2, and times 10 gives 20.
            var dark = 0
            for (y in 0 until height) {
                val row = cells[y]
                for (x in 0 until width) {
                    if (row[x].toInt() == 1) {
                        dark++
                    }
                }
            }
            val cellCount = height * width
            val penalty = Math.abs((dark shl 1) - cellCount) * 10 / cellCount * 10 + rule3
            // The strict less-than keeps the lowest mask number on ties.
            if (penalty < bestPenalty) {
                bestPenalty = penalty
                bestMask = mask
            }
            mask++
        }
        // The grid is rebuilt with the winning mask because the last loop pass left mask 7 in it.
        QrMatrixBuilder.build(interleaved, level, version, bestMask, matrix)

        // The quiet zone is margin modules on each side, and the output is at least 200 by 200.
        // Each module becomes a multiple-by-multiple square, centred. Version 1 with margin 4 pads
        // 21 to 29, giving multiple 200 / 29 = 6 and offsets (200 - 126) / 2 = 37.
        val quietZone = margin shl 1
        val paddedWidth = width + quietZone
        val paddedHeight = quietZone + height
        val outputWidth = Math.max(200, paddedWidth)
        val outputHeight = Math.max(200, paddedHeight)
        // When the padded size exceeds 200, the output size equals the padded size and multiple is
        // 1.
        val multiple = Math.min(outputWidth / paddedWidth, outputHeight / paddedHeight)
        val left = (outputWidth - width * multiple) / 2
        var top = (outputHeight - height * multiple) / 2
        val output = BitMatrix(outputWidth, outputHeight)
        var inputY = 0
        while (inputY < height) {
            var outputX = left
            var inputX = 0
            while (inputX < width) {
                // Only cells with value 1 are drawn. The BitMatrix starts with every bit clear.
                if (matrix.valueAt(inputX, inputY).toInt() == 1) {
                    output.setRegion(outputX, top, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            top += multiple
        }
        return output
    }

    /**
     * Reports the service configuration's test flag.
     */
    override fun onGet(): Boolean = IxtafenServiceConfig.isTest()

    /**
     * Sets the flag in memory and stores it as the text "true" or "false" through PrefsCache, so
     * the two stay in step.
     */
    override fun onChange(isTest: Boolean) {
        IxtafenServiceConfig.setTest(isTest)
        PrefsCache.putString("ixtafen_service_is_test", isTest.toString())
    }

    /**
     * Moves the indicator drawable between two tabs. Its left and right edges are interpolated by
     * pct between the start and end bounds, where 0 gives start and 1 gives end. The drawable
     * keeps its current top and bottom, and a null tab gives an empty RectF, so that side moves
     * from or to 0.
     */
    fun updateIndicator(tabs: TabLayout, start: View?, end: View?, pct: Float, dst: Drawable) {
        val s = getTabIndicatorBounds(tabs, start)
        val e = getTabIndicatorBounds(tabs, end)
        dst.setBounds(
            AnimationUtils.lerp(s.left.toInt(), e.left.toInt(), pct),
            dst.bounds.top,
            AnimationUtils.lerp(s.right.toInt(), e.right.toInt(), pct),
            dst.bounds.bottom
        )
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ThemeSyncHelper? = null

        /**
         * Detaches the WebView from any previous parent first, since a View can have only one
         * parent and addView would otherwise throw. The view is then made transparent and visible
         * and added to a new FrameLayout. The -1 by -1 params are the MATCH_PARENT value, so it
         * fills the frame.
         */
        @JvmStatic
        fun buildWebViewLayout(context: Context, web: WebView): FrameLayout {
            (web.parent as? ViewGroup)?.removeView(web)
            web.setBackgroundColor(Color.TRANSPARENT)
            web.visibility = View.VISIBLE
            val frame = FrameLayout(context)
            frame.addView(web, ViewGroup.LayoutParams(-1, -1))
            return frame
        }

        /**
         * The inner use closes the GZIPOutputStream before toByteArray is read, which writes the
         * remaining compressed data and trailer into outArr. Reading inside that block would
         * return incomplete output.
         */
        @JvmStatic
        fun gzipCompress(bytes: ByteArray): ByteArray =
            ByteArrayOutputStream().use { outArr ->
                GZIPOutputStream(outArr).use { it.write(bytes) }
                outArr.toByteArray()
            }

        /**
         * Without a tab the bounds are empty. When the indicator is not full width and the tab is
         * a TabItemView, the rectangle is centred on the tab, sized to its content, and at least
         * 24 dp wide. For example, content 80 px wide in a tab spanning 100..300 gives 160..240
         * when 24 dp is under 80 px. Otherwise the tab's own edges are returned.
         */
        @JvmStatic
        fun getTabIndicatorBounds(tabs: TabLayout, tab: View?): RectF {
            if (tab == null) return RectF()
            if (!tabs.isTabIndicatorFullWidth && tab is TabItemView) {
                val t = tab
                var cw = t.contentWidth
                val ch = t.contentHeight
                val m = ViewUtils.dpToPx(t.context, 24).toInt()
                if (cw < m) cw = m
                val cx = (t.left + t.right) / 2
                val cy = (t.top + t.bottom) / 2
                val halfX = cw / 2
                val top = cy - ch / 2
                val bottom = cy + ch / 2
                return RectF((cx - halfX).toFloat(), top.toFloat(), (cx + halfX).toFloat(), bottom.toFloat())
            }
            return RectF(tab.left.toFloat(), tab.top.toFloat(), tab.right.toFloat(), tab.bottom.toFloat())
        }

        /** Merges the remote themes and categories into Realm and updates the stored sync times. */
        @JvmStatic
        fun syncNumberThemes(
            kotlinCookies: Ref.ObjectRef<SharedPreferences>,
            themeDao: Context,
            localList: Ref.ObjectRef<List<Pair<String, Boolean>>>,
            worksList: Ref.ObjectRef<List<String>>,
            remote: JSONObject,
            now: Long,
        ) {
            // cbn_lastUpdated is -1 when no earlier run was recorded. That first-run case (last <
            // 0) changes which themes are picked, the cutoff, and the stored times below.
            // elapsedDays is 0 unless a positive timestamp exists.
            val last = kotlinCookies.element.getLong("cbn_lastUpdated", -1L)
            val elapsedDays = if (last > 0L) now.elpaseDays(last) else 0
            AppLogger.log("cbn elapseDay:$elapsedDays")
            // Runs less than a day apart merge nothing. They only push LAST_NUMBER_THEME_UPDATE
            // forward by the real time since its _RT marker, and only once more than 86,400,000 ms
            // have passed. For example, 30 hours after the marker, both values move forward 30
            // hours.
            if (last > 0L && elapsedDays < 1) {
                val nt = PrefsUtils.getLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE", 0L)
                if (nt > 0L) {
                    val rt = PrefsUtils.getLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE_RT", 0L)
                    val diff = now - rt
                    if (diff > 86_400_000L) {
                        PrefsUtils.setLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE", nt + diff)
                        PrefsUtils.setLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE_RT", now)
                    }
                }
                return
            }

            // Every run that is not the first adds its elapsed days to cbn_accElapseDay, and that
            // total widens the cutoff.
            var cbnAcc = 0
            if (last >= 0L) {
                cbnAcc = kotlinCookies.element.getInt("cbn_accElapseDay", 0)
                cbnAcc += elapsedDays
                with(kotlinCookies.element.edit()) {
                    putInt("cbn_accElapseDay", cbnAcc)
                    apply()
                }
                AppLogger.log("cbn accElapseDay:$cbnAcc")
            }
            // The cutoff starts at a fixed base and moves later by three days per accumulated day,
            // so 4 accumulated days add 12 * 86,400,000 ms. Categories and pictures created after
            // the cutoff are held back.
            val cutoff = if (last < 0L) 1_553_990_400_099L else 1_553_990_400_099L + cbnAcc * 86_400_000L * 3
            // The theme window starts after cbn_lastThemeIdx (29 by default) and grows by one
            // index per two days since cbn_lastThemeUpdated. After 5 days, endIndex is 29 + 2 =
            // 31. The timestamp defaults to now, so days is 0 on the first read.
            val startIndex = kotlinCookies.element.getInt("cbn_lastThemeIdx", 29)
            val last2 = kotlinCookies.element.getLong("cbn_lastThemeUpdated", now)
            val days = now.elpaseDays(last2)
            val endIndex = startIndex + days / 2
            // The window end and its time are stored only when the window grew or on the first
            // run, so days keep adding up across runs shorter than two days.
            if (endIndex > startIndex || last < 0L) {
                with(kotlinCookies.element.edit()) {
                    putInt("cbn_lastThemeIdx", endIndex)
                    putLong("cbn_lastThemeUpdated", now)
                    apply()
                }
            }
            val tArr = remote["themes"] as JSONArray
            val cArr = remote["categories"] as JSONArray
            val themes = ArrayList<Theme>()
            val newWorks = ArrayList<Work>()
            val smallWorks = ArrayList<Work>()
            // One Realm instance serves the category lookups and both write transactions, and it
            // is closed in the finally block.
            val realm = Realm.getDefaultInstance()
            try {
            for (i in 0 until tArr.length()) {
                val obj = tArr[i] as JSONObject
                val nameVal = obj["name"] as String
                val keyVal = obj["thumb"] as String
                // On later runs, a remote theme is taken only when its thumb key sits at a
                // localList position in startIndex + 1..endIndex. A key missing from localList
                // gives -1, which is outside the window for the default start. On the first run,
                // every theme whose key is in localList with the flag true is taken.
                val wantsTheme = if (last >= 0L) {
                    val idx = localList.element.indexOfFirst { it.first == keyVal }
                    idx in (startIndex + 1)..endIndex
                } else {
                    localList.element.any { it.first == keyVal && it.second }
                }
                if (!wantsTheme) continue
                val works = obj["pics"] as JSONArray
                // bgColor stays null when the remote object has no bgColor field.
                val bgVal = if (obj.has("bgColor")) obj["bgColor"] as String else null
                val theme = Theme().apply {
                    id = UUID.randomUUID().toString()
                    name = nameVal
                    keyName = keyVal
                    themeUri = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/public%2F${keyVal}-large.webp?alt=media")
                    thumbUri = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/public%2F${keyVal}.webp?alt=media")
                    bgColor = bgVal
                    createdAt = now
                    updatedAt = now
                }
                // Every picture becomes a Work tied to the theme by name and key. The first two
                // pictures get accessFlag 0 and the rest get 2, and a theme with no pictures is
                // not saved.
                var released = false
                for (j in 0 until works.length()) {
                    val wv = works[j] as JSONObject
                    val c = wv["createdAt"] as Long
                    val u = wv["updatedAt"] as Long
                    val w = Work().apply {
                        id = UUID.randomUUID().toString()
                        val nameStr = wv["name"] as String
                        name = nameStr
                        this.theme = nameVal
                        themeOrCategoryKey = keyVal
                        createdAt = c
                        updatedAt = u
                        thumbUri = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/public%2F${nameStr}.webp?alt=media")
                        configUri = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/public%2F${nameStr}.zip?alt=media")
                        accessFlag = if (j < 2) 0 else 2
                    }
                    newWorks.add(w)
                    released = true
                }
                if (released) themes.add(theme)
            }
            // ex caches, per category name, whether a Theme with that keyName was already in
            // Realm, so the query runs once per name. On the first run the cached answer is always
            // false and no query runs.
            val ex = LinkedHashMap<String, Boolean>()
            for (u in 0 until cArr.length()) {
                val nm = cArr[u] as JSONObject
                val catName = nm["name"] as String
                val created = nm["createdAt"] as Long
                // Categories created after the cutoff are skipped entirely.
                if (created <= cutoff) {
                    if (!ex.containsKey(catName)) {
                        val inTheme = if (last < 0L) {
                            false
                        } else {
                            val query = realm.where(Theme::class.java)
                            query.equalTo("keyName", catName)
                            query.count() > 0L
                        }
                        ex[catName] = inTheme
                    }
                    val worksArr = nm["pics"] as JSONArray
                    // An existing category only gains pictures that are within the cutoff and not
                    // yet stored. Meeting a stored picture skips it when worksList names it, and
                    // otherwise stops scanning this category, so later pictures are not checked.
                    if (ex[catName] == true) {
                        for (k in 0 until worksArr.length()) {
                            val picObj = worksArr[k] as JSONObject
                            val cc = picObj["createdAt"] as Long
                            if (cc > cutoff) continue
                            val picName = picObj["name"] as String
                            val query = realm.where(Work::class.java)
                            query.equalTo("name", picName)
                            val existing = query.count()
                            if (existing > 0L) {
                                if (worksList.element.contains(picName)) continue else break
                            }
                            val upd = picObj["updatedAt"] as Long
                            smallWorks.add(Work().apply {
                                id = UUID.randomUUID().toString()
                                createdAt = cc
                                updatedAt = upd
                                name = picObj["name"] as String
                                category = catName
                                themeOrCategoryKey = catName
                                thumbUri = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/public%2F${name}.webp?alt=media")
                                configUri = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/public%2F${name}.zip?alt=media")
                                // Names ending in "-3" get accessFlag 2; all others get 0.
                                accessFlag = if (name.endsWith("-3", false)) 2 else 0
                            })
                        }
                        // An existing category never creates a second Theme.
                        continue
                    }
                    // A new category becomes a Theme marked isCategory, saved only if at least one
                    // picture is kept. A picture past the cutoff is still kept when worksList
                    // names it.
                    var created2 = false
                    val newTheme = Theme().apply {
                        id = UUID.randomUUID().toString()
                        name = catName
                        keyName = catName
                        isCategory = true
                        createdAt = now
                        updatedAt = now
                    }
                    for (m in 0 until worksArr.length()) {
                        val picObj = worksArr[m] as JSONObject
                        var cc = picObj["createdAt"] as Long
                        val updMS = picObj["name"] as String
                        if (cc > cutoff && !worksList.element.contains(updMS)) continue
                        val picEnt = Work().apply {
                            id = UUID.randomUUID().toString()
                            name = updMS
                            category = catName
                            themeOrCategoryKey = catName
                            // Pictures from the start list get fixed, ordered timestamps.
                            val idx = worksList.element.indexOf(updMS)
                            if (idx >= 0) {
                                // Earlier worksList entries get later times: index 0 gives the
                                // base plus 100 and index 3 gives the base plus 70.
                                cc = 1_553_990_410_099L + (10 - idx) * 10
                            }
                            createdAt = cc
                            updatedAt = cc
                            thumbUri = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/public%2F${name}.webp?alt=media")
                            configUri = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/public%2F${name}.zip?alt=media")
                            accessFlag = if (name.endsWith("-3", false)) 2 else 0
                        }
                        smallWorks.add(picEnt)
                        created2 = true
                    }
                    if (created2) {
                        themes.add(newTheme)
                        AppLogger.log("cbn add new category")
                    }
                }
            }
            // The themes, including new categories, are written together with newWorks in one
            // transaction through RealmBatchWriter. Every Theme built here has createdAt set to
            // now, so on later runs the value stored as LAST_NUMBER_THEME_UPDATE is now.
            if (themes.isNotEmpty()) {
                realm.executeTransaction(RealmBatchWriter(realm, themes, newWorks, 4))
                if (last >= 0L) {
                    val earliest = themes.minOf { it.`realmGet$createdAt`() }
                    PrefsUtils.setLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE", earliest)
                    PrefsUtils.setLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE_RT", now)
                }
            } else {
                // With no new themes, the same one-day drift update as the early return is
                // applied.
                val nt = PrefsUtils.getLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE", 0L)
                if (nt > 0L) {
                    val rt = PrefsUtils.getLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE_RT", 0L)
                    val diff = now - rt
                    if (diff > 86_400_000L) {
                        PrefsUtils.setLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE", nt + diff)
                        PrefsUtils.setLongValue(themeDao, "LAST_NUMBER_THEME_UPDATE_RT", now)
                    }
                }
            }
            // Category pictures are written in a second transaction. On later runs, the earliest
            // createdAt among them is stored. On the first run, the list is sorted with
            // RecordComparator(1) and the createdAt of its tenth entry is stored.
            if (smallWorks.isNotEmpty()) {
                realm.executeTransaction(RealmListWriter(6, realm, smallWorks))
                val ts = if (last < 0L) {
                    if (smallWorks.size > 1) {
                        smallWorks.sortWith(RecordComparator(1))
                    }
                    smallWorks[9].`realmGet$createdAt`()
                } else {
                    smallWorks.minOf { it.`realmGet$createdAt`() }
                }
                PrefsUtils.setLongValue(themeDao, "LAST_NUMBER_PIC_UPDATE", ts)
                PrefsUtils.setLongValue(themeDao, "LAST_NUMBER_PIC_UPDATE_RT", now)
                AppLogger.log("cbn lastPicUpdate:$ts")
            }
            AppLogger.log("cbn newTheme:${themes.size} newWorks:${smallWorks.size}")
            // cbn_lastUpdated is written only after a full pass, so a run that throws earlier
            // leaves the previous timestamp and the next call does the work again.
            with(kotlinCookies.element.edit()) {
                putLong("cbn_lastUpdated", now)
                apply()
            }
            } finally {
                // The finally block closes the instance opened above even when parsing or a
                // transaction throws.
                realm.close()
            }
        }

        /** Packs the first three buffered values into two codewords. */
        @JvmStatic
        fun encodeTriplet(c: EncoderContext, sb: StringBuilder) {
            // Every value encodeCharToBuilder produces, and the 0 padding value, is below 40, so
            // the sum fits in two bytes. Values 4, 5, 6 give 4 * 1600 + 5 * 40 + 6 + 1 = 6607,
            // written as 25 and 207. Callers only call this with at least three values buffered,
            // and the first three are removed afterwards.
            val tri = (sb[0].code * 1600 + sb[1].code * 40 + sb[2].code) + 1
            val out = StringBuilder()
                .append((tri / 256).toChar())
                .append((tri % 256).toChar())
                .toString()
            c.buffer.append(out)
            sb.delete(0, 3)
        }
    }
}
