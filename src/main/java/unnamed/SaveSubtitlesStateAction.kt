/*
 * Each call starts a coroutine in the given scope that runs saveSubtitlesStateBlock(state), and
 * returns before the save finishes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.AppState

internal class SaveSubtitlesStateAction(
    private val scope: CoroutineScope,
    private val state: AppState,
) : () -> Unit {
    override fun invoke() {
        launchSave()
    }

    private fun launchSave() {
        scope.launch(block = saveSubtitlesStateBlock(state))
    }
}
