/*
 * Four setters that write a flag straight into the given state; the write recomposes whatever
 * reads that flag.
 */
package unnamed

import androidx.compose.runtime.MutableState

// Each dialog's flag, set by its Show and Hide actions.
internal fun setHelpDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

internal fun setUpdateDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

internal fun setDonateDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

internal fun setAboutDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
