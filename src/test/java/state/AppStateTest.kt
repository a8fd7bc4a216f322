/*
 * Saves progress through the save actions and reads it back with a fresh AppState. Everything runs
 * inside a temporary user.home, so the user's own .typing folder stays out of it.
 */
package state

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.SaveSubtitlesStateAction
import unnamed.SaveTextStateAction
import java.io.File
import kotlin.io.path.createTempDirectory

class AppStateTest {
    private val home = System.getProperty("user.home")
    /**
     * Swapped in the initializer, before any test builds an AppState. JUnit makes a new instance
     * per test, so each test gets its own empty folder.
     */
    private val tempHome = createTempDirectory().toFile().also { System.setProperty("user.home", it.path) }

    @After
    fun restoreHome() {
        System.setProperty("user.home", home)
        tempHome.deleteRecursively()
    }

    @Test
    fun textProgressIsSavedAndReadBack() {
        val appState = AppState()
        appState.textState.textPath = "/texts/a.txt"
        appState.textState.currentIndex = 7
        appState.textState.firstVisibleItemIndex = 3
        // runBlocking returns only after the coroutines started in its scope finish, so whatever
        // the action launches there is done before the read-back.
        runBlocking { SaveTextStateAction(this, appState)() }

        val read = AppState().textState
        assertEquals(listOf("/texts/a.txt", 7, 3), listOf(read.textPath, read.currentIndex, read.firstVisibleItemIndex))
    }

    @Test
    fun subtitlesProgressIsSavedApartFromTheText() {
        val appState = AppState()
        appState.subtitlesState.textPath = "/subtitles/b.srt"
        appState.subtitlesState.currentIndex = 5
        runBlocking { SaveSubtitlesStateAction(this, appState)() }

        val read = AppState()
        assertEquals(listOf("/subtitles/b.srt", 5), listOf(read.subtitlesState.textPath, read.subtitlesState.currentIndex))
        // Nothing wrote the text file, so the text state still holds its default path.
        assertEquals("", read.textState.textPath)
    }

    @Test
    fun missingFieldsLoadAsDefaults() {
        File(tempHome, ".typing").mkdirs()
        File(tempHome, ".typing/TypingTextState.json").writeText("""{"currentIndex":4}""")

        val read = AppState().textState
        assertEquals(listOf("", 4, 0), listOf(read.textPath, read.currentIndex, read.firstVisibleItemIndex))
    }
}
