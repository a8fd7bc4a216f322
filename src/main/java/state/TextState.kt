/*
 * Holds one progress record as three Compose states, seeded once from a DataTextState; changes
 * stay in memory until AppState saves them.
 */
package state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The typing progress as Compose state, so the screen follows every change; saved as a DataTextState.
 */
class TextState(dataTextState: DataTextState) {
    var textPath by mutableStateOf(dataTextState.textPath)
    var currentIndex by mutableStateOf(dataTextState.currentIndex)
    var firstVisibleItemIndex by mutableStateOf(dataTextState.firstVisibleItemIndex)
}
