/*
 * Renders one row's single-line typing field, whose text is drawn transparent so only the
 * primary-coloured cursor shows, and routes each edit to checkTyping. The field's focus ties it to
 * the shared TextState. Gaining focus records this row's index and the list's first visible item,
 * then saves. Losing focus with text present wipes typingResult and the field. After composition,
 * the row whose index equals textState.currentIndex requests focus. When pgUp is set, that row
 * also clears it.
 */
package components

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.TextState

@Composable
internal fun TypingTextBoxContent(
    boxScope: BoxScope,
    textFieldKeyEvent: (KeyEvent) -> Boolean,
    textFieldRequester: FocusRequester,
    checkTyping: (String) -> Unit,
    textFieldValue: MutableState<TextFieldValue>,
    monospace: MutableState<FontFamily>,
    scope: CoroutineScope,
    typingResult: SnapshotStateList<Pair<Char, Boolean>>,
    textState: TextState,
    index: Int,
    listState: LazyListState,
    saveTextState: () -> Unit,
    pgUp: MutableState<Boolean>
) {
    val primary = MaterialTheme.colors.primary

    // onValueChange never writes textFieldValue, so the field shows only what textFieldValue
    // holds, not the raw edit.
    BasicTextField(
        value = textFieldValue.value,
        onValueChange = { value: TextFieldValue ->
            checkTyping(value.text)
        },
        textStyle = MaterialTheme.typography.h5.copy(
            color = Color.Transparent,
            fontFamily = monospace.value
        ),
        cursorBrush = SolidColor(primary),
        singleLine = true,
        modifier = with(boxScope) {
            Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp)
                .align(Alignment.CenterStart)
        }
            .focusable()
            .onPreviewKeyEvent(textFieldKeyEvent)
            .focusRequester(textFieldRequester)
            .onFocusChanged {
                // Saving runs in a launched coroutine, so currentIndex and firstVisibleItemIndex
                // are updated before saveTextState reads them.
                if (it.isFocused) {
                    scope.launch {
                        textState.currentIndex = index
                        textState.firstVisibleItemIndex = listState.firstVisibleItemIndex
                        saveTextState()
                    }
                } else if (textFieldValue.value.text.isNotEmpty()) {
                    typingResult.clear()
                    textFieldValue.value = TextFieldValue()
                }
            },
    )

    if (pgUp.value) {
        // This SideEffect is emitted only while pgUp is true. It runs after every composition of
        // each row, but only the current row consumes the flag. Other rows leave pgUp true for
        // that row to reset.
        SideEffect {
            if (textState.currentIndex == index) {
                textFieldRequester.requestFocus()
                pgUp.value = false
            }
        }
    }

    // Runs after every composition of every row. Only the row matching currentIndex asks for
    // focus, which pulls focus back to it each time it recomposes.
    SideEffect {
        if (textState.currentIndex == index) {
            textFieldRequester.requestFocus()
        }
    }
}
