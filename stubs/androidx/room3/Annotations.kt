// Stand-in for androidx.room3 (room-common): the annotations, as plain annotations. Nothing reads them;
// the hand-kept *_Impl classes do what they describe.
package androidx.room3

import kotlin.reflect.KClass

annotation class Database(val entities: Array<KClass<*>>, val version: Int, val exportSchema: Boolean)
annotation class Entity(val primaryKeys: Array<String> = [])
annotation class PrimaryKey(val autoGenerate: Boolean)
annotation class Dao
annotation class Query(val value: String)
annotation class Insert(val onConflict: Int)
annotation class Delete
annotation class Upsert
annotation class Transaction

object OnConflictStrategy {
    const val REPLACE = 1
}
