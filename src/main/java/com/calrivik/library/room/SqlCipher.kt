package com.calrivik.library.room

import net.zetetic.database.sqlcipher.SQLiteDatabase

/** Loads SQLCipher's native library, which encrypted databases need before they are opened. */
fun loadSqlCipher() {
    // Run once, before any SQLCipher database is opened.
    SQLiteDatabase.loadLibs()
}
