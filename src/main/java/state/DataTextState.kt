/*
 * Holds a serializable snapshot of a text path, current index and first visible item index.
 */
package state

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding fill missing fields with an empty path and zero indices.
 */
@ExperimentalSerializationApi
// Серализация для dataState
@Serializable
data class DataTextState(
    val textPath: String = "",
    val currentIndex: Int = 0,
    val firstVisibleItemIndex: Int = 0
)
