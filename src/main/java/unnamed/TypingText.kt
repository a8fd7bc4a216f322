/*
 * Shows the opened text as a scrolling list of rows, each line drawn in color over its own input
 * box. It moves textState.currentIndex forward when a line is typed in full, or by a page on
 * PageUp and PageDown. Each row hands its state and two callbacks to TypingTextBoxContent:
 * textFieldKeyEvent for the page keys, and checkTyping, which trims and grades the input and
 * advances.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import components.TypingTextBoxContent
import kotlinx.coroutines.launch
import state.AppState
import java.io.File

/**
 * The text-typing screen: the lines of the text at textState.textPath, each typed in its own box.
 */
@Composable
fun TypingText(appState: AppState) {
    val textState = appState.textState
    // The lines are read once per composition; it is the key on textPath in MainWindowContent that
    // rebuilds this screen for another file. Blank lines are dropped, so abc, an empty line and de
    // f give two rows. A missing path or a folder gives none.
    val lines = remember {
        File(textState.textPath).takeIf { it.isFile }?.readLines()?.filter { it.isNotBlank() }.orEmpty()
    }
    if (lines.isEmpty()) {
        Text("请从 文件 → 打开文本 打开一个文本", Modifier.padding(16.dp))
        return
    }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState(textState.firstVisibleItemIndex)
    val monospace = remember { mutableStateOf<FontFamily>(FontFamily.Monospace) }
    val pgUp = remember { mutableStateOf(false) }
    val saveTextState = remember { SaveTextStateAction(scope, appState) }
    val primary = MaterialTheme.colors.primary

    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), listState) {
        itemsIndexed(lines) { index, line ->
            val textFieldRequester = remember { FocusRequester() }
            val textFieldValue = remember { mutableStateOf(TextFieldValue()) }
            val typingResult = remember { mutableStateListOf<Pair<Char, Boolean>>() }
            Box(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(
                    buildAnnotatedString {
                        line.forEachIndexed { i, char ->
                            val result = typingResult.getOrNull(i)
                            // Untyped characters keep the default color, correct ones the theme's
                            // primary and wrong ones red. For example, line abc with input abx
                            // colors a and b primary and c red.
                            val color = if (result == null) Color.Unspecified else if (result.second) primary else Color.Red
                            withStyle(SpanStyle(color = color)) { append(char) }
                        }
                    },
                    Modifier.padding(bottom = 5.dp).align(Alignment.CenterStart),
                    style = MaterialTheme.typography.h5.copy(fontFamily = monospace.value)
                )
                // checkTyping cuts the input to the line's length and puts the caret at its end,
                // so abcd on line abc keeps abc. The grading list is rebuilt on each call, so
                // deleting characters shortens it.
                TypingTextBoxContent(
                    this,
                    textFieldKeyEvent = { event ->
                        val pageUp = event.key == Key.PageUp
                        if (event.type == KeyEventType.KeyDown && (pageUp || event.key == Key.PageDown)) {
                            // A page is as many rows as are shown now. With three rows visible,
                            // PageDown from 0 gives 3, clamped to the last index 2, and PageUp
                            // from 2 gives -1, clamped to 0.
                            val rows = listState.layoutInfo.visibleItemsInfo.size
                            val target = (textState.currentIndex + if (pageUp) -rows else rows).coerceIn(0, lines.lastIndex)
                            textState.currentIndex = target
                            scope.launch { listState.scrollToItem(target) }
                            pgUp.value = true
                            // Only the key-down of a page key is consumed; its key-up and every
                            // other key return false and pass on to the field.
                            true
                        } else false
                    },
                    textFieldRequester,
                    checkTyping = { input ->
                        val typed = input.take(line.length)
                        textFieldValue.value = TextFieldValue(typed, TextRange(typed.length))
                        typingResult.clear()
                        typed.forEachIndexed { i, char -> typingResult.add(line[i] to (char == line[i])) }
                        if (typed == line && index < lines.lastIndex) {
                            // Only a full match on a line before the last gets here; finishing the
                            // last line only colors it and leaves currentIndex alone.
                            textState.currentIndex = index + 1
                            // As after a page jump, the flag has every row recompose so the next one takes focus.
                            pgUp.value = true
                            val next = listState.layoutInfo.visibleItemsInfo.find { it.index == index + 1 }
                            // Scrolls when the next row is off screen or cut off at the bottom.
                            // For example, with the viewport ending at 600, a row at offset 560
                            // that is 60 high ends at 620 and causes a scroll.
                            if (next == null || next.offset + next.size > listState.layoutInfo.viewportEndOffset) {
                                scope.launch { listState.scrollToItem(index + 1) }
                            }
                            // The save comes after currentIndex moves, so it carries the new
                            // line's index.
                            saveTextState()
                        }
                    },
                    textFieldValue,
                    monospace,
                    scope,
                    typingResult,
                    textState,
                    index,
                    listState,
                    saveTextState,
                    pgUp
                )
            }
        }
    }
}
