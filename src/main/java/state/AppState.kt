/*
 * Keeps the text and subtitle typing progress in two JSON files in the .typing folder under
 * user.home. Each TextState is seeded from its file once, when AppState is built, and a save
 * copies three fields into a DataTextState and overwrites that file.
 */
package state

import kotlinx.serialization.json.Json
import java.io.File

/**
 * The program's saved progress, read from the folder .typing in the user's home when created.
 */
class AppState {
    val textState = TextState(load(TEXT_FILE))
    val subtitlesState = TextState(load(SUBTITLES_FILE))

    fun saveTypingTextState() = save(TEXT_FILE, textState)

    fun saveTypingSubtitlesState() = save(SUBTITLES_FILE, subtitlesState)

    /**
     * A getter, so user.home is read on every call; a stored property here would not yet be set
     * when textState above is loaded.
     */
    private val settingsDir get() = File(System.getProperty("user.home"), ".typing")

    // No file yet gives DataTextState's defaults, and so do the fields a file lacks.
    private fun load(name: String): DataTextState {
        val file = File(settingsDir, name)
        return if (file.exists()) Json.decodeFromString(file.readText()) else DataTextState()
    }

    private fun save(name: String, state: TextState) {
        settingsDir.mkdirs()
        val data = DataTextState(state.textPath, state.currentIndex, state.firstVisibleItemIndex)
        File(settingsDir, name).writeText(Json.encodeToString(data))
    }

    private companion object {
        const val TEXT_FILE = "TypingTextState.json"
        const val SUBTITLES_FILE = "TypingSubtitlesState.json"
    }
}
