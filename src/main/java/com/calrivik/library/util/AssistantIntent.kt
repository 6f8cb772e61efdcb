package com.calrivik.library.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** An assistant intent: JSON input decoded with [inputSerializer], the result encoded with [outputSerializer]. */
abstract class AssistantIntent<I, O>(
    private val inputSerializer: KSerializer<I>,
    private val outputSerializer: KSerializer<O>,
) {
    abstract suspend fun performCalculation(input: I): O

    /**
     * Unknown input keys are ignored. A missing required key or malformed JSON throws from
     * decodeFromString.
     */
    suspend fun perform(inputJson: String): String =
        json.encodeToString(outputSerializer, performCalculation(json.decodeFromString(inputSerializer, inputJson)))

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
