// Stand-in for androidx.activity.result.contract: the permission request contract.
package androidx.activity.result.contract

/**
 * This is empty here; the androidx contract declares createIntent and parseResult.
 */
abstract class ActivityResultContract<I, O>

object ActivityResultContracts {
    /** Asks for one runtime permission; the result is whether it was granted. */
    class RequestPermission : ActivityResultContract<String, Boolean>()
}
