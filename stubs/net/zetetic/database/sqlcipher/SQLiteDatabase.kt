// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android). Its native library is built for
// Android's ABIs only and cannot load on this host, so loading records that it was asked for and nothing
// is encrypted.
package net.zetetic.database.sqlcipher

object SQLiteDatabase {
    @Volatile
    var libraryLoaded: Boolean = false
        private set

    @JvmStatic
    fun loadLibs() {
        libraryLoaded = true
    }
}
