/*
 * Opens the main window content in a Swing ComposeWindow and works it as a user would. Menu items
 * are found in the window's Swing menu bar and clicked, and dialogs and the file chooser are
 * looked up among all AWT windows. Every lookup goes through waitFor, which polls on the event
 * thread, because composition and dialog creation finish after the click returns.
 */
package unnamed

import androidx.compose.ui.awt.ComposeWindow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import state.AppState
import java.awt.Container
import java.awt.Dialog
import java.awt.Window
import java.awt.event.WindowEvent
import java.io.File
import javax.swing.JFileChooser
import javax.swing.JMenuItem
import javax.swing.SwingUtilities.invokeAndWait
import javax.swing.SwingUtilities.invokeLater
import kotlin.io.path.createTempDirectory

// The main window as the start builds it; needs a display (xvfb-run).
class MainWindowTest {
    private val home = System.getProperty("user.home")
    /**
     * Declared before the init block, so user.home already points at the temporary folder when
     * AppState reads its files.
     */
    private val tempHome = createTempDirectory().toFile().also { System.setProperty("user.home", it.path) }
    private lateinit var window: ComposeWindow

    init {
        invokeAndWait {
            window = ComposeWindow()
            window.setContent { MainWindowContent(AppState()) }
            window.setSize(800, 600)
            window.isVisible = true
        }
    }

    @After
    fun closeWindow() {
        invokeAndWait { window.dispose() }
        System.setProperty("user.home", home)
        tempHome.deleteRecursively()
    }

    private fun <T : Any> waitFor(what: String, find: () -> T?): T {
        // Up to 100 tries 100 ms apart, about ten seconds. find runs on the event thread, and a
        // null result means try again.
        repeat(100) {
            var found: T? = null
            invokeAndWait { found = find() }
            found?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no $what")
    }

    private fun menuItem(menu: String, item: String) = waitFor(item) {
        (0 until window.jMenuBar.menuCount).map { window.jMenuBar.getMenu(it) }.find { it.text == menu }
            ?.menuComponents?.filterIsInstance<JMenuItem>()?.find { it.text == item }
    }

    private fun dialog(title: String) = Window.getWindows().find { it is Dialog && it.isVisible && it.title == title }

    /**
     * A depth-first search of the component tree, since the chooser sits nested inside the dialog
     * that showOpenDialog builds.
     */
    private fun Container.chooser(): JFileChooser? =
        components.firstNotNullOfOrNull { it as? JFileChooser ?: (it as? Container)?.chooser() }

    @Test
    fun helpItemsOpenTheirDialogsAndClosingHidesThem() {
        for ((item, title) in listOf("帮助文档(H)" to "帮助文档", "检查更新(U)" to "检查更新", "捐赠" to "捐赠", "关于(A)" to "关于")) {
            val menuItem = menuItem("帮助", item)
            invokeAndWait { menuItem.doClick() }
            val shown = waitFor(title) { dialog(title) }
            invokeAndWait { shown.dispatchEvent(WindowEvent(shown, WindowEvent.WINDOW_CLOSING)) }
            // takeIf turns false into null, so waitFor keeps polling until the dialog is gone.
            waitFor("closed $title") { (dialog(title) == null).takeIf { it } }
        }
    }

    @Test
    fun openTextSavesTheChosenFile() {
        val text = File(tempHome, "text.txt").apply { writeText("abc\n") }
        val menuItem = menuItem("文件", "打开文本(O)")
        // invokeLater, not invokeAndWait: showOpenDialog is modal and does not return until the
        // chooser closes, so waiting here would block the test thread.
        invokeLater { menuItem.doClick() }
        val chooser = waitFor("file chooser") { Window.getWindows().firstNotNullOfOrNull { it.chooser() } }
        invokeAndWait {
            chooser.selectedFile = text
            chooser.approveSelection()
        }
        waitFor("saved path") { (AppState().textState.textPath == text.path).takeIf { it } }
        assertEquals(0, AppState().textState.currentIndex)
    }
}
