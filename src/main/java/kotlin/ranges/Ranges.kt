/*
 * Standalone helpers for ranges, arrays, strings, channels, serializer lookup, datetime parsing,
 * time zones and file paths. No function here keeps state or depends on another being called
 * first. Most checks throw IllegalArgumentException or IndexOutOfBoundsException rather than
 * returning a fallback. The parser entry point tries alternative format branches depth-first and
 * reports every failed branch if none consumes the whole input.
 */
package kotlin.ranges

import java.io.File
import java.io.IOException
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.io.FilePathComponents
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.internal.format.parser.Copyable
import kotlinx.datetime.internal.format.parser.ParseError
import kotlinx.datetime.internal.format.parser.ParseException
import kotlinx.datetime.internal.format.parser.Parser
import kotlinx.datetime.internal.format.parser.ParserStructure
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import kotlinx.serialization.json.internal.StreamingJsonEncoder

@Throws(IOException::class)
fun <T> StringBuilder.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    // A given transform takes precedence over the element's type. A null element goes through the
    // CharSequence overload rather than being turned into a string.
    when {
        transform != null -> append(transform(element))
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

fun Channel<*>.cancelConsumed(cause: Throwable?) {
    // An existing CancellationException is reused as it is; any other cause, including null, is
    // wrapped in a new one.
    cancel(cause as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", cause))
}

internal fun Float.coerceIn(range: ClosedFloatRange): Float {
    val start = range.start
    val end = range.endInclusive
    // Written as a negation so that a NaN bound also counts as an empty range and throws.
    if (!(start <= end)) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    return when {
        // The range's own lessThanOrEquals is used, so clamping follows the range's ordering;
        // start is returned only when the value is strictly below it.
        range.lessThanOrEquals(this, start) && !range.lessThanOrEquals(start, this) -> start
        range.lessThanOrEquals(end, this) && !range.lessThanOrEquals(this, end) -> end
        else -> this
    }
}

fun copyOfRangeToIndexCheck(toIndex: Int, size: Int) {
    // Only the upper bound is checked here.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

internal fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicSerializer(
    encoder: StreamingJsonEncoder,
    value: T
): SerializationStrategy<T> {
    val serializer = findPolymorphicSerializerOrNull(encoder, value)
    if (serializer == null) {
        val subClass = value::class
        // simpleName is null for anonymous classes, so the class's toString is used instead.
        throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
    }
    // The smart cast to non-null holds because throwSubtypeNotRegistered never returns.
    return serializer
}

fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicSerializer(
    decoder: CompositeDecoder,
    klassName: String?
): DeserializationStrategy<T> =
    findPolymorphicSerializerOrNull(decoder, klassName) ?: throwSubtypeNotRegistered(klassName, baseClass)

fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    if (step > 0) {
        if (start < end) {
            // The % operator gives negative remainders for negative operands, while mod stays in
            // [0, step). Example: start 1, end 9, step 3 gives 9 - (0 - 1).mod(3) = 9 - 2 = 7, the
            // last element of 1, 4, 7.
            return end - (end.mod(step) - start.mod(step)).mod(step)
        }
    } else {
        // In this branch step is not positive, so this test is true only for zero.
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        if (start > end) {
            val negatedStep = -step
            // Mirror of the positive case. Example: start 10, end 2, step -3 gives 2 + (1 -
            // 2).mod(3) = 4, the last element of 10, 7, 4.
            return end + (start.mod(negatedStep) - end.mod(negatedStep)).mod(negatedStep)
        }
    }
    // An empty progression, or start equal to end, returns end unchanged.
    return end
}

@JvmName("match_impl\$default")
internal fun <Output : Copyable<Output>> ParserStructure<Output>.match(
    input: CharSequence,
    initialContainer: Output
): Output {
    val errors = mutableListOf<ParseError>()
    // The list is used as a stack of pending branches, so alternatives are explored depth-first.
    val states = mutableListOf(Parser.ParserState(initialContainer, this, 0))
    states@ while (true) {
        val state = states.removeLastOrNull() ?: break
        // Each branch works on its own copy, so values written by a failed branch never reach a
        // sibling branch.
        val output = state.output.copy()
        var inputPosition = state.inputPosition
        val parserStructure = state.parserStructure
        for (operation in parserStructure.operations) {
            // consume returns either the next input position or a ParseError.
            when (val result = operation.consume(output, input, inputPosition)) {
                is Int -> inputPosition = result
                is ParseError -> {
                    errors.add(result)
                    // A failing operation abandons only this branch; the next pending state is
                    // tried.
                    continue@states
                }
                else -> throw IllegalStateException("Unexpected parse result: $result")
            }
        }
        if (parserStructure.followedBy.isEmpty()) {
            // A branch with no continuation succeeds only if it consumed all of the input.
            if (inputPosition == input.length) {
                return output
            }
            errors.add(ParseError(inputPosition) { "Unparsed input remains" })
        } else {
            // Pushed in reverse so that followedBy[0] is popped first; alternatives are tried in
            // declared order, and the first complete match wins.
            for (index in parserStructure.followedBy.indices.reversed()) {
                states.add(Parser.ParserState(output, parserStructure.followedBy[index], inputPosition))
            }
        }
    }
    if (errors.size > 1) {
        // The error that got furthest into the input is listed first.
        errors.sortByDescending { it.position }
    }
    val message = if (errors.size == 1) {
        "Position ${errors[0].position}: ${errors[0].message()}"
    } else {
        errors.joinTo(StringBuilder(errors.size * 33), ", ") { "Position ${it.position}: ${it.message()}" }
            .toString()
    }
    throw ParseException(message)
}

@JvmName("ofZone\$kotlinx_datetime")
internal fun ofZone(zoneId: ZoneId): TimeZone {
    // A ZoneOffset is already a fixed offset and needs no rules lookup.
    if (zoneId is ZoneOffset) {
        return FixedOffsetTimeZone(UtcOffset(zoneId))
    }
    // A failing rules lookup counts as a non-fixed zone.
    val isFixed = try {
        zoneId.rules.isFixedOffset
    } catch (e: ArrayIndexOutOfBoundsException) {
        false
    }
    return if (isFixed) {
        // A zone with fixed rules normalizes to its ZoneOffset; the original zoneId is passed
        // along as well.
        FixedOffsetTimeZone(UtcOffset(zoneId.normalized() as ZoneOffset), zoneId)
    } else {
        TimeZone(zoneId)
    }
}

/**
 * Clears the half-open range [fromIndex, toIndex). Nothing happens when fromIndex is not below
 * toIndex.
 */
fun Array<Any?>.resetRange(fromIndex: Int, toIndex: Int) {
    var index = fromIndex
    while (index < toIndex) {
        this[index] = null
        index++
    }
}

infix fun IntRange.step(step: Int): IntProgression {
    if (step <= 0) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    // The new step keeps the direction of the receiver's step, with the magnitude given by the
    // argument.
    return IntProgression(first, last, if (this.step > 0) step else -step)
}

fun Array<Any?>.subarrayContentToString(offset: Int, length: Int, thisCollection: AbstractMutableList<*>): String {
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    var index = 0
    while (index < length) {
        if (index > 0) {
            builder.append(", ")
        }
        val element = this[offset + index]
        // An identity check prints a self-reference as a marker instead of recursing into the same
        // list.
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
        index++
    }
    return builder.append("]").toString()
}

fun File.toComponents(): FilePathComponents {
    val path = path
    val separatorChar = File.separatorChar
    val firstSeparator = path.indexOf(separatorChar)
    // Length of the root part: a leading separator, a network share, or a drive prefix.
    val rootLength = when {
        // With separator '/', "/usr/bin" gives root "/". "//srv/share/x" gives root
        // "//srv/share/", "//srv/share" takes the whole path as root, and "//srv" falls back to
        // "/".
        firstSeparator == 0 -> {
            if (path.length > 1 && path[1] == separatorChar) {
                val serverEnd = path.indexOf(separatorChar, 2)
                if (serverEnd >= 0) {
                    val shareEnd = path.indexOf(separatorChar, serverEnd + 1)
                    if (shareEnd >= 0) shareEnd + 1 else path.length
                } else {
                    1
                }
            } else {
                1
            }
        }
        // A drive prefix such as "C:" followed by a separator includes that separator in the root.
        firstSeparator > 0 && path[firstSeparator - 1] == ':' -> firstSeparator + 1
        // A separator-free path ending in ':' is all root and has no segments.
        firstSeparator == -1 && path.isNotEmpty() && path[path.length - 1].equals(':', ignoreCase = false) -> path.length
        else -> 0
    }
    val rootName = path.substring(0, rootLength)
    val subPath = path.substring(rootLength)
    val segments = if (subPath.isEmpty()) {
        emptyList()
    } else {
        // split keeps empty pieces, so "a/" yields segments "a" and "".
        subPath.split(separatorChar).map { File(it) }
    }
    return FilePathComponents(File(rootName), segments)
}

infix fun Int.until(to: Int): IntRange {
    // For Int.MIN_VALUE, to - 1 would overflow to Int.MAX_VALUE and yield a huge range instead of
    // an empty one.
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(this, to - 1)
}

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Equal bounds are allowed and always return that bound.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    // Example: 15 coerced into 0..10 returns 10, and -3 returns 0.
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Comparisons with NaN are false, so a NaN receiver is returned unchanged and NaN bounds pass the
 * check.
 */
fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * NaN behaves as in the Float version: no throw for NaN bounds, and a NaN receiver is returned as
 * is.
 */
fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
