package com.calrivik.library.map

/** Reads one value of a [CameraState] for snapshotFlow: 2 the position, 3 the viewport, 4 the globe mode, else the body. */
internal class CameraStateLambda(
    private val state: CameraState,
    private val classId: Byte,
) : () -> Any? {
    /**
     * Any id outside 2 to 4, including 0 and 1, reads the body.
     */
    override fun invoke(): Any? = when (classId) {
        2.toByte() -> state.position
        3.toByte() -> state.viewportDp
        4.toByte() -> state.globeEnabled
        else -> state.body
    }
}
