/*
 * Groups independent top-level helpers with no shared state: a Compose header that labels a
 * selected time or day, builder extensions and a padded-number parser for kotlinx-datetime
 * formats, JSON and stream utilities, hex output of a Long's bytes, single-element coroutine
 * context operations, and ways to start coroutines. The file-level suppression lets these helpers
 * use internal members of kotlinx.coroutines, kotlinx.datetime, kotlinx.serialization and the
 * standard library, such as actualBuilder, makeCompletingOnce and SequenceBuilderIterator. Callers
 * may use each function on its own, in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.uuid

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calrivik.library.util.localizedAmPmMarker
import com.calrivik.library.util.localizedDayOfWeekNames
import com.calrivik.weather.domain.HourOfDayWithZero
import com.calrivik.weather.domain.SelectedDateOrTime
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format
import kotlinx.datetime.format.AbstractDateTimeFormatBuilder
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.internal.format.AlternativesParsingFormatStructure
import kotlinx.datetime.internal.format.ConstantFormatStructure
import kotlinx.datetime.internal.format.OptionalFormatStructure
import kotlinx.datetime.internal.format.parser.AssignableField
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.datetime.internal.format.parser.ParserStructure
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation
import kotlinx.datetime.internal.format.parser.UnsignedIntConsumer
import kotlinx.datetime.internal.format.parser.concat
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.SerialDescriptorForNullable
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.internal.StreamingJsonEncoder
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlin.sequences.SequenceBuilderIterator
import kotlin.text.BYTE_TO_LOWER_CASE_HEX_DIGITS

/**
 * Builds a text label from the selection, then shows it in a full-width rounded card with a close
 * button that calls onClear.
 */
@Composable
fun SelectedDateTimeHeader(selection: SelectedDateOrTime, use24Hour: Boolean, onClear: () -> Unit) {
    val label = when (selection) {
        is SelectedDateOrTime.Time -> {
            // A parse failure becomes null through runCatching, so a malformed isoTime is shown as
            // the raw string instead of crashing.
            val dateTime = runCatching { LocalDateTime.parse(selection.isoTime) }.getOrNull()
            if (dateTime != null) {
                // Uses HourOfDayWithZero in 24-hour mode. Otherwise it uses the 12-hour hour, a
                // space and the AM/PM marker from localizedAmPmMarker.
                val timeFormat: DateTimeFormat<LocalTime> = if (use24Hour) {
                    HourOfDayWithZero
                } else {
                    LocalTime.Format {
                        amPmHour()
                        char(' ')
                        localizedAmPmMarker()
                    }
                }
                val hour = timeFormat.format(dateTime.time)
                // The weekday name comes from localizedDayOfWeekNames, and the label reads "<hour>
                // · <weekday>".
                val dayName = LocalDate.Format {
                    dayOfWeek(DayOfWeekNames(localizedDayOfWeekNames()))
                }.format(dateTime.date)
                "$hour \u00b7 $dayName"
            } else {
                selection.isoTime
            }
        }
        is SelectedDateOrTime.Day -> {
            // Uses the same fallback to the raw string. A valid date renders as the weekday name,
            // a space, then the day of month.
            val date = runCatching { LocalDate.parse(selection.isoDate) }.getOrNull()
            date?.format(LocalDate.Format {
                dayOfWeek(DayOfWeekNames(localizedDayOfWeekNames()))
                char(' ')
                day()
            }) ?: selection.isoDate
        }
    }
    Surface(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.primaryContainer,
    ) {
        Row(Modifier.padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all remaining width, which keeps the close button at the
            // end of the row.
            Text(label, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            IconButton(onClick = onClear) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

/**
 * Fills each of otherFormats and mainFormat into its own fresh empty builder. It then adds one
 * AlternativesParsingFormatStructure that combines the main structure with the list of alternative
 * structures.
 */
fun <T : DateTimeFormatBuilder> T.alternativeParsing(
    vararg otherFormats: T.() -> Unit,
    mainFormat: T.() -> Unit,
) {
    // createEmpty and actualBuilder exist only on AbstractDateTimeFormatBuilder, so any other
    // builder fails here with IllegalStateException.
    if (this !is AbstractDateTimeFormatBuilder<*, *>) error("impossible")
    val alternatives = otherFormats.map { format ->
        val builder = createEmpty()
        @Suppress("UNCHECKED_CAST")
        format(builder as T)
        builder.actualBuilder.build()
    }
    val builder = createEmpty()
    @Suppress("UNCHECKED_CAST")
    mainFormat(builder as T)
    actualBuilder.add(AlternativesParsingFormatStructure(builder.actualBuilder.build(), alternatives))
}

/**
 * The safe cast yields null for non-JSON decoders, and the elvis then throws IllegalStateException
 * naming the actual class.
 */
fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
    ?: error("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + this::class)

fun StreamingJsonEncoder.asJsonEncoder() {
    if ((this as? StreamingJsonEncoder) != null) return
    error("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + this::class)
}

/**
 * The unchecked cast throws ClassCastException for builders that are not
 * AbstractDateTimeFormatBuilder.
 */
fun DateTimeFormatBuilder.char(value: Char) {
    (this as AbstractDateTimeFormatBuilder<*, *>).actualBuilder.add(ConstantFormatStructure(value.toString()))
}

/**
 * A null receiver does nothing. With no cause, exceptions from close propagate. With a cause, a
 * close failure is attached to it as suppressed, so it does not replace the original exception.
 */
fun AutoCloseable?.closeFinally(cause: Throwable?) {
    when {
        this == null -> {}
        cause == null -> close()
        else -> try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}

/**
 * Reads up to 8192 bytes at a time until read returns -1 and writes each chunk. A read of 0 bytes
 * just loops again. Neither stream is closed or flushed here.
 */
@Throws(IOException::class)
fun InputStream.copyTo(out: OutputStream): Long {
    var bytesCopied = 0L
    val buffer = ByteArray(8192)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

/**
 * Writes bytes startIndex until endIndex of the Long, numbered from the most significant byte, as
 * two lowercase hex characters each. For example, startIndex 2 and endIndex 4 give reversedIndex 5
 * then 4, shifts of 40 and 32 bits, and four characters. dst needs 2*(endIndex-startIndex) free
 * slots from dstOffset.
 */
fun Long.formatBytesInto(dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    var dstIndex = dstOffset
    var reversedIndex = 7 - startIndex
    val lastReversedIndex = 8 - endIndex
    while (reversedIndex >= lastReversedIndex) {
        val byte = ((this shr (reversedIndex shl 3)) and 0xFFL).toInt()
        // Each table entry holds the high digit in bits 8 to 15 and the low digit in bits 0 to 7,
        // which the next two lines split apart.
        val byteDigits = BYTE_TO_LOWER_CASE_HEX_DIGITS[byte]
        dst[dstIndex++] = (byteDigits shr 8).toByte()
        dst[dstIndex++] = byteDigits.toByte()
        reversedIndex--
    }
}

/**
 * Handles lookup when the context is a single element: a match on its key returns the element
 * itself.
 */
fun get(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (element.key == key) element else null

/**
 * Recursively unwraps SerialDescriptorForNullable to its original. Any other descriptor yields
 * null.
 */
fun SerialDescriptor.getCapturedKClass(): KClass<*>? = when (this) {
    is SerialDescriptorForNullable -> original.getCapturedKClass()
    else -> null
}

/**
 * createCoroutineUnintercepted only creates the coroutine, so the block does not run until
 * nextStep is resumed. The iterator serves as both the SequenceScope receiver and the completion.
 */
fun <T> iterator(block: suspend SequenceScope<T>.() -> Unit): SequenceBuilderIterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

/**
 * Removing the element's own key leaves an empty context. Any other key leaves the element
 * unchanged.
 */
fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

/**
 * Builds the inner format in a fresh builder and wraps it with ifZero in an
 * OptionalFormatStructure added to this builder.
 */
fun <T : DateTimeFormatBuilder> T.optional(ifZero: String, format: T.() -> Unit) {
    if (this !is AbstractDateTimeFormatBuilder<*, *>) error("impossible")
    val builder = createEmpty()
    @Suppress("UNCHECKED_CAST")
    format(builder as T)
    actualBuilder.add(OptionalFormatStructure(ifZero, builder.actualBuilder.build()))
}

/**
 * Adding an empty context returns the element. Otherwise, each element of context is added onto
 * element in fold order, so a context element with the same key replaces it.
 */
fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) {
        element
    } else {
        context.fold(element as CoroutineContext) { accumulated, contextElement -> accumulated + contextElement }
    }

/**
 * Returns a parser for an unsigned number, optionally preceded by "-" when withMinus is set, and
 * left-padded with spaces up to spacePadding characters. minDigits must be non-null or !! throws.
 * The minus sign counts toward every length.
 */
fun <Target> spaceAndZeroPaddedUnsignedInt(
    minDigits: Int?,
    maxDigits: Int?,
    spacePadding: Int?,
    setter: AssignableField<Target, Int>,
    name: String,
    withMinus: Boolean,
): ParserStructure<Target> {
    val withMinusDigit = if (withMinus) 1 else 0
    val minNumberLength = minDigits!! + withMinusDigit
    val maxNumberLength = maxDigits?.let { if (withMinus) it + 1 else it } ?: Int.MAX_VALUE
    val padding = spacePadding ?: 0
    // Only total widths below this value can be reached by adding leading spaces.
    val maxPaddedNumberLength = minOf(maxNumberLength, padding)

    // Builds a single-path structure of optional "-" plus digits whose count, excluding the minus,
    // lies in the given range. The check demands room for at least one digit.
    fun numberOfRequiredLengths(minLength: Int, maxLength: Int): ParserStructure<Target> {
        check(maxLength >= 1 + withMinusDigit)
        return ParserStructure(
            buildList {
                if (withMinus) add(PlainStringParserOperation("-"))
                add(
                    NumberSpanParserOperation(
                        listOf(
                            UnsignedIntConsumer(
                                minLength - withMinusDigit,
                                maxLength - withMinusDigit,
                                setter,
                                name,
                                withMinus,
                            )
                        )
                    )
                )
            },
            emptyList(),
        )
    }

    // When padding never exceeds the minimum length, no space alternatives are needed.
    if (minNumberLength >= maxPaddedNumberLength) {
        return numberOfRequiredLengths(minNumberLength, maxNumberLength)
    }
    // Each step offers either a number exactly one wider or a space followed by the previous
    // structure. For example, minDigits 1, maxDigits 2 and spacePadding 2 yield "12" or " 5".
    var accumulated = numberOfRequiredLengths(minNumberLength, minNumberLength)
    for (accumulatedWidth in minNumberLength until maxPaddedNumberLength) {
        accumulated = ParserStructure(
            emptyList(),
            listOf(
                numberOfRequiredLengths(accumulatedWidth + 1, accumulatedWidth + 1),
                listOf(
                    ParserStructure(listOf(PlainStringParserOperation(" ")), emptyList()),
                    accumulated,
                ).concat(),
            ),
        )
    }
    // With padding above the maximum length, the extra spaces are required first; for example, max
    // 2 and padding 4 require two spaces. With padding below the maximum, longer unpadded numbers
    // are an extra branch.
    return when {
        padding > maxNumberLength -> listOf(
            ParserStructure(
                listOf(PlainStringParserOperation(" ".repeat(padding - maxNumberLength))),
                emptyList(),
            ),
            accumulated,
        ).concat()
        padding == maxNumberLength -> accumulated
        else -> ParserStructure(
            emptyList(),
            listOf(numberOfRequiredLengths(padding + 1, maxNumberLength), accumulated),
        )
    }
}

/**
 * Runs the block on the current thread with this coroutine as its completion. A DispatchException
 * completes the coroutine with its cause and rethrows that cause. Any other throwable becomes an
 * exceptional result.
 */
fun <T, R> ScopeCoroutine<T>.startUndispatched(
    alwaysRethrow: Boolean,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: DispatchException) {
        val cause = e.cause
        makeCompleting(CompletedExceptionally(cause))
        throw cause
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // If the block suspends, its result later arrives through this coroutine's completion.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // A completion still waiting on child coroutines is reported as suspended too.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    afterCompletionUndispatched()
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // A timeout raised by this very coroutine surfaces the block's own result instead
        if (!alwaysRethrow && cause is TimeoutCancellationException && cause.coroutine === this) {
            if (result is CompletedExceptionally) throw result.cause
            return result
        }
        throw cause
    }
    // unboxState removes the internal state wrapper, leaving the plain result value.
    return state.unboxState()
}

/**
 * errorIndex must be a valid index of inputString. Otherwise, reading the character throws
 * StringIndexOutOfBoundsException instead of the intended message.
 */
fun uuidThrowUnexpectedCharacterException(inputString: String, errorIndex: Int, expected: String) {
    throw IllegalArgumentException(
        "Expected $expected at index $errorIndex, but was '${inputString[errorIndex]}'"
    )
}
