/*
 * Each call launches a coroutine in the given scope that calls state.saveTypingTextState(), and
 * invoke returns without waiting for it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.AppState

internal class SaveTextStateAction(
    private val scope: CoroutineScope,
    private val state: AppState,
) : () -> Unit {
    override fun invoke() {
        launchSave()
    }

    private fun launchSave() {
        scope.launch { state.saveTypingTextState() }
    }
}
