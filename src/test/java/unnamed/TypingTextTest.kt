/*
 * Puts TypingText over a short text in a temporary user.home. It checks that a finished line
 * advances and is saved, that the page keys jump within the text, and that a missing file shows
 * the prompt.
 */
package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import state.AppState
import java.io.File
import kotlin.io.path.createTempDirectory

class TypingTextTest {
    @get:Rule
    val rule = createComposeRule()

    private val home = System.getProperty("user.home")
    private val tempHome = createTempDirectory().toFile()
    private lateinit var appState: AppState

    @Before
    fun pointHomeAtTempFolder() {
        System.setProperty("user.home", tempHome.path)
        // The blank line is dropped on reading, so the rows are abc, de f and ghi, at indexes 0 to
        // 2.
        File(tempHome, "text.txt").writeText("abc\n\nde f\nghi\n")
    }

    private fun open(name: String) {
        appState = AppState()
        // The path is set directly and not saved, so the files in the temporary home change only
        // when TypingText saves.
        appState.textState.textPath = File(tempHome, name).path
        rule.setContent { MaterialTheme { TypingText(appState) } }
    }

    @After
    fun restoreHome() {
        System.setProperty("user.home", home)
        tempHome.deleteRecursively()
    }

    /**
     * Takes the nodes that accept SetText as one input field per composed row, in list order.
     */
    private fun line(index: Int) = rule.onAllNodes(hasSetTextAction())[index]

    // Sets the text through the field's own action: the test's text input would first focus the row's outer focusable.
    private fun type(text: String) = line(0).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    @Test
    fun finishedLineMovesOnAndIsSaved() {
        open("text.txt")
        type("abx")
        rule.waitForIdle()
        assertEquals(0, appState.textState.currentIndex)

        type("abc")
        rule.waitForIdle()
        assertEquals(1, appState.textState.currentIndex)
        // A fresh AppState reads the file, which shows that the finished line was saved.
        assertEquals(1, AppState().textState.currentIndex)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun pageKeysJumpWithinTheText() {
        open("text.txt")
        rule.onNodeWithText("de f").assertExists()
        // With all three rows on screen a page is three rows: 0 + 3 clamps to 2, and PageUp from 2
        // clamps to 0.
        line(0).performKeyInput { pressKey(Key.PageDown) }
        rule.waitForIdle()
        assertEquals(2, appState.textState.currentIndex)

        line(2).performKeyInput { pressKey(Key.PageUp) }
        rule.waitForIdle()
        assertEquals(0, appState.textState.currentIndex)
    }

    @Test
    fun noTextAsksToOpenOne() {
        open("missing.txt")
        rule.onNodeWithText("请从 文件 → 打开文本 打开一个文本").assertExists()
    }
}
