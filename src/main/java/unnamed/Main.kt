/*
 * Starts the program with one window that holds a single AppState, a menu bar and the typing
 * screen. The 文件 menu opens a text through a Swing file chooser, writes the new path with zeroed
 * progress into appState.textState and saves it. The 帮助 menu is built from the dialog flags held
 * here.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.MenuBar
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import state.AppState
import theme.createColors
import theme.green
import javax.swing.JFileChooser

fun main() = application {
    Window(title = "打字练习", onCloseRequest = ::exitApplication) {
        // remember keeps one AppState for the window's life, and so one read of the saved files,
        // rather than a new one on each recomposition.
        MainWindowContent(remember { AppState() })
    }
}

/**
 * The main window's menu bar and typing screen.
 */
@Composable
fun FrameWindowScope.MainWindowContent(appState: AppState) {
    val helpDialogVisible = remember { mutableStateOf(false) }
    val donateDialogVisible = remember { mutableStateOf(false) }
    val aboutDialogVisible = remember { mutableStateOf(false) }
    val saveTextState = SaveTextStateAction(rememberCoroutineScope(), appState)
    MaterialTheme(colors = createColors(isSystemInDarkTheme(), green)) {
        MenuBar {
            Menu("文件") {
                // Given a file path, JFileChooser starts in that file's folder. showOpenDialog
                // blocks until the user picks or cancels, and a cancel changes nothing.
                Item("打开文本(O)", mnemonic = 'O', onClick = {
                    val chooser = JFileChooser(appState.textState.textPath)
                    if (chooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION) {
                        appState.textState.textPath = chooser.selectedFile.absolutePath
                        // Both positions go back to 0 so the new text opens at its top; TypingText
                        // seeds its list position from firstVisibleItemIndex.
                        appState.textState.currentIndex = 0
                        appState.textState.firstVisibleItemIndex = 0
                        saveTextState()
                    }
                })
            }
            Menu("帮助") {
                WindowMenuBarMenuContent(this, helpDialogVisible, donateDialogVisible, aboutDialogVisible)
            }
        }
        Surface(Modifier.fillMaxSize()) {
            // A new text starts a new screen, with its own list position and line states.
            key(appState.textState.textPath) {
                TypingText(appState)
            }
        }
    }
}
