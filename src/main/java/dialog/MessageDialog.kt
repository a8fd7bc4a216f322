/*
 * Builds the program's fixed-size message windows: MessageDialog puts the caller's lines in a
 * padded column above a closing button, and the help, donate and about dialogs only supply those
 * lines. Nothing here hides the window, so visibility belongs to the caller: onClose has to drop
 * the dialog from composition, and both the title-bar close and the button call it.
 */
package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.rememberDialogState

/**
 * A dialog window with the given content and a 关闭 button; the button and closing the window both call onClose.
 */
@Composable
internal fun MessageDialog(title: String, onClose: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    DialogWindow(
        onCloseRequest = onClose,
        title = title,
        state = rememberDialogState(width = 460.dp, height = 320.dp)
    ) {
        Surface(Modifier.fillMaxSize()) {
            // Content runs in this ColumnScope, so its lines are spaced 8 dp apart.
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                content()
                // The weighted spacer takes whatever height is left, which keeps the button at the
                // bottom however short the content is.
                Spacer(Modifier.weight(1f))
                Button(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
                    Text("关闭")
                }
            }
        }
    }
}

@Composable
fun HelpDialog(onClose: () -> Unit) = MessageDialog("帮助文档", onClose) {
    Text("1. 用 文件 → 打开文本 选择一个文本文件，每个非空行是一行练习。")
    Text("2. 在当前行上输入，输对的字母显示为主题色，输错的显示为红色。")
    Text("3. 一行全部输对后自动进入下一行；PageUp / PageDown 按页跳转。")
    Text("4. 进度自动保存，下次启动时回到上次的位置。")
}

@Composable
fun DonateDialog(onClose: () -> Unit) = MessageDialog("捐赠", onClose) {
    Text("感谢你的支持！")
}

@Composable
fun AboutDialog(version: String, onClose: () -> Unit) = MessageDialog("关于", onClose) {
    Text("打字练习")
    Text("版本 $version")
}
