package unnamed

import kotlinx.coroutines.CoroutineScope
import state.AppState

// The block that SaveSubtitlesStateAction launches: saves the subtitles typing progress.
internal fun saveSubtitlesStateBlock(state: AppState): suspend CoroutineScope.() -> Unit = {
    state.saveTypingSubtitlesState()
}
