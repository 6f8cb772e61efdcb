/*
 * Runs one of several small bodies, chosen by the `$r8$classId` byte, against a single argument.
 * Some bodies read SavedLocation rows through an SQLite connection or statement, one adds a column
 * to a table, and the rest test a value against a constant. A caller uses invoke, which calls
 * create to get a fresh instance that stores the argument in `L$0`, then runs invokeSuspend on it
 * at once. invokeSuspend casts `L$0` to the type its branch needs and returns that branch's value;
 * no branch suspends, so each call finishes in one pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.room3

import androidx.compose.runtime.Recomposer
import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

import com.calrivik.weather.data.SavedLocation

import java.util.ArrayList

import kotlin.Unit
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.flow.SharingCommand

// Several merged suspend lambdas; `$r8$classId` selects which body runs.
internal class `TransactorKt$executeSQL$2`(
    arity: Int,
    continuation: Continuation<Any?>?,
    @JvmField val `$r8$classId`: Byte
) : SuspendLambda(arity, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Holds the one argument given to invoke, which create copies onto the new instance; each
     * branch casts it, so an argument of the wrong type fails with a ClassCastException inside
     * invokeSuspend.
     */
    @JvmField
    var `L$0`: Any? = null

    /**
     * Builds a new instance bound to completion that carries the clamped id and the argument,
     * leaving this instance unchanged.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Unknown ids all fall back to the last body
        val classId: Byte = when (`$r8$classId`.toInt()) {
            in 0..7 -> `$r8$classId`
            else -> 8
        }
        // Arity 2 matches the two-argument invoke; for example an id of 12 becomes 8 and runs the
        // SharingCommand test.
        val lambda = `TransactorKt$executeSQL$2`(2, completion as Continuation<Any?>, classId)
        lambda.`L$0` = value
        return lambda as Continuation<Unit>
    }

    /**
     * Runs the selected body once against `L$0` and returns its value directly as the lambda's
     * result.
     */
    public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // A failed result is rethrown here before any body runs; a success value is discarded.
        resumeResult.getOrThrow()
        val receiver = `L$0`
        return when (`$r8$classId`.toInt()) {
            // Advances the statement by one row and returns whether a row was there.
            0 -> (receiver as SQLiteStatement).step()
            // True only when the state is the ShutDown constant, compared by identity.
            1 -> (receiver as Recomposer.State) === Recomposer.State.ShutDown
            // Compares the runtime class name as a string; a null receiver gives null, which is
            // not equal to the string, so null yields true.
            2 -> receiver?.javaClass?.name != "androidx.datastore.core.Final"
            3 -> {
                // Collects column 0 of each remaining row as an Int in a set, so duplicate values
                // appear once.
                val result: SetBuilder<Int> = SetBuilder()
                val statement = receiver as SQLiteStatement
                // Steps until no row is left; with no rows the built set is empty.
                while (statement.step())
                    result.add(
                        statement.getLong(0).toInt()
                    )
                result.build()
            }
            4 -> {
                val connection = receiver as SQLiteConnection
                // Reads at most the first row whose isCurrent is 1; the statement is closed in
                // finally whether mapping succeeds or throws.
                val statement = connection.prepare("SELECT * FROM SavedLocation WHERE isCurrent = 1 LIMIT 1")
                try {
                    // Column indexes are looked up by name before stepping, so a missing column
                    // throws before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfCountry = getColumnIndexOrThrow(statement, "country")
                    val _columnIndexOfLatitude = getColumnIndexOrThrow(statement, "latitude")
                    val _columnIndexOfLongitude = getColumnIndexOrThrow(statement, "longitude")
                    val _columnIndexOfDisplayOrder = getColumnIndexOrThrow(statement, "displayOrder")
                    val _columnIndexOfIsCurrent = getColumnIndexOrThrow(statement, "isCurrent")
                    val _result: SavedLocation?
                    if (statement.step()) {
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = statement.getText(_columnIndexOfName)
                        val _tmpCountry: String
                        _tmpCountry = statement.getText(_columnIndexOfCountry)
                        val _tmpLatitude: Double
                        _tmpLatitude = statement.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: Double
                        _tmpLongitude = statement.getDouble(_columnIndexOfLongitude)
                        val _tmpDisplayOrder: Int
                        // displayOrder is read as a long and narrowed with toInt.
                        _tmpDisplayOrder = statement.getLong(_columnIndexOfDisplayOrder).toInt()
                        val _tmpIsCurrent: Boolean
                        val _tmp: Int
                        _tmp = statement.getLong(_columnIndexOfIsCurrent).toInt()
                        // Any nonzero stored value counts as true, so 2 maps to true and 0 to
                        // false.
                        _tmpIsCurrent = _tmp != 0
                        _result = SavedLocation(_tmpId, _tmpName, _tmpCountry, _tmpLatitude, _tmpLongitude, _tmpDisplayOrder, _tmpIsCurrent)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // Closing here releases the statement on both the return and the exception
                    // path.
                    statement.close()
                }
            }
            5 -> {
                val connection = receiver as SQLiteConnection
                // Rows come back ordered by displayOrder, then id, so two rows with displayOrder 1
                // and ids 7 and 3 come back as 3 then 7.
                val statement = connection.prepare("SELECT * FROM SavedLocation ORDER BY displayOrder ASC, id ASC")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfCountry = getColumnIndexOrThrow(statement, "country")
                    val _columnIndexOfLatitude = getColumnIndexOrThrow(statement, "latitude")
                    val _columnIndexOfLongitude = getColumnIndexOrThrow(statement, "longitude")
                    val _columnIndexOfDisplayOrder = getColumnIndexOrThrow(statement, "displayOrder")
                    val _columnIndexOfIsCurrent = getColumnIndexOrThrow(statement, "isCurrent")
                    val _result: MutableList<SavedLocation> = ArrayList<SavedLocation>()
                    // Maps every row the same way as the single-row branch and appends it in query
                    // order; no rows gives an empty list.
                    while (statement.step()) {
                        val _item: SavedLocation
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = statement.getText(_columnIndexOfName)
                        val _tmpCountry: String
                        _tmpCountry = statement.getText(_columnIndexOfCountry)
                        val _tmpLatitude: Double
                        _tmpLatitude = statement.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: Double
                        _tmpLongitude = statement.getDouble(_columnIndexOfLongitude)
                        val _tmpDisplayOrder: Int
                        _tmpDisplayOrder = statement.getLong(_columnIndexOfDisplayOrder).toInt()
                        val _tmpIsCurrent: Boolean
                        val _tmp: Int
                        _tmp = statement.getLong(_columnIndexOfIsCurrent).toInt()
                        _tmpIsCurrent = _tmp != 0
                        _item = SavedLocation(_tmpId, _tmpName, _tmpCountry, _tmpLatitude, _tmpLongitude, _tmpDisplayOrder, _tmpIsCurrent)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // The statement is closed even when a row fails to map, before the exception
                    // leaves.
                    statement.close()
                }
            }
            6 -> {
                val connection = receiver as SQLiteConnection
                // Same query, mapping and ordering as the branch above, returning a new list on
                // each call.
                val statement = connection.prepare("SELECT * FROM SavedLocation ORDER BY displayOrder ASC, id ASC")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfCountry = getColumnIndexOrThrow(statement, "country")
                    val _columnIndexOfLatitude = getColumnIndexOrThrow(statement, "latitude")
                    val _columnIndexOfLongitude = getColumnIndexOrThrow(statement, "longitude")
                    val _columnIndexOfDisplayOrder = getColumnIndexOrThrow(statement, "displayOrder")
                    val _columnIndexOfIsCurrent = getColumnIndexOrThrow(statement, "isCurrent")
                    val _result: MutableList<SavedLocation> = ArrayList<SavedLocation>()
                    while (statement.step()) {
                        val _item: SavedLocation
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = statement.getText(_columnIndexOfName)
                        val _tmpCountry: String
                        _tmpCountry = statement.getText(_columnIndexOfCountry)
                        val _tmpLatitude: Double
                        _tmpLatitude = statement.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: Double
                        _tmpLongitude = statement.getDouble(_columnIndexOfLongitude)
                        val _tmpDisplayOrder: Int
                        _tmpDisplayOrder = statement.getLong(_columnIndexOfDisplayOrder).toInt()
                        val _tmpIsCurrent: Boolean
                        val _tmp: Int
                        _tmp = statement.getLong(_columnIndexOfIsCurrent).toInt()
                        _tmpIsCurrent = _tmp != 0
                        // Each row becomes a new SavedLocation with isCurrent set from the nonzero
                        // test above.
                        _item = SavedLocation(_tmpId, _tmpName, _tmpCountry, _tmpLatitude, _tmpLongitude, _tmpDisplayOrder, _tmpIsCurrent)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Closed in finally, as in the other query branches.
                    statement.close()
                }
            }
            7 -> {
                val connection = receiver as SQLiteConnection
                // Adds an airQualityJson TEXT column to WeatherCache; existing rows get NULL in
                // it.
                connection.execSQL("ALTER TABLE WeatherCache ADD COLUMN airQualityJson TEXT")
                // The statement yields no value, so Unit is returned.
                return Unit
            }
            else -> (receiver as SharingCommand) !== SharingCommand.START
        }
    }

    /**
     * Every branch builds a fresh instance through create and runs it at once with a success
     * result, so the argument is never stored on this instance.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (`$r8$classId`.toInt()) {
            0 -> {
                // The body's value is returned as is; for id 0 that is the Boolean from step.
                return (this.create(value, completion as Continuation<*>) as `TransactorKt$executeSQL$2`)
                    .invokeSuspend(
                        Result.success(Unit)
                    )
            }
            1 -> {
                return (this.create(value, completion as Continuation<*>) as `TransactorKt$executeSQL$2`)
                    .invokeSuspend(
                        Result.success(Unit)
                    )
            }
            2 -> {
                return (this.create(value, completion as Continuation<*>) as `TransactorKt$executeSQL$2`)
                    .invokeSuspend(
                        Result.success(Unit)
                    )
            }
            3 -> {
                return (this.create(value, completion as Continuation<*>) as `TransactorKt$executeSQL$2`)
                    .invokeSuspend(
                        Result.success(Unit)
                    )
            }
            4 -> {
                // Returns the single SavedLocation or null read by the matching body.
                return (this.create(value, completion as Continuation<*>) as `TransactorKt$executeSQL$2`)
                    .invokeSuspend(
                        Result.success(Unit)
                    )
            }
            5 -> {
                return (this.create(value, completion as Continuation<*>) as `TransactorKt$executeSQL$2`)
                    .invokeSuspend(
                        Result.success(Unit)
                    )
            }
            6 -> {
                return (this.create(value, completion as Continuation<*>) as `TransactorKt$executeSQL$2`)
                    .invokeSuspend(
                        Result.success(Unit)
                    )
            }
            // The ALTER TABLE body runs for its effect; its value is ignored and Unit is returned.
            7 -> {
                (this.create(value, completion as Continuation<*>) as `TransactorKt$executeSQL$2`)
                    .invokeSuspend(
                        Result.success(Unit)
                    )
                return Unit
            }
            else -> {
                // Covers id 8 and any other value, which create has already clamped to 8.
                return (this.create(value, completion as Continuation<*>) as `TransactorKt$executeSQL$2`)
                    .invokeSuspend(
                        Result.success(Unit)
                    )
            }
        }
    }

}
