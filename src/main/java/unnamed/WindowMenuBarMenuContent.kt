/*
 * Adds help, update-check, donate and about items to a window menu, building each item's click
 * action from a Boolean visibility flag and composing the matching dialog only while that flag is
 * true. The caller owns three flags, and the update flag is kept here.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.MenuScope

import dialog.AboutDialog
import dialog.DonateDialog
import dialog.HelpDialog
import dialog.UpdateDialog

@Composable
fun WindowMenuBarMenuContent(
    scope: MenuScope,
    helpDialogVisible: MutableState<Boolean>,
    donateDialogVisible: MutableState<Boolean>,
    aboutDialogVisible: MutableState<Boolean>
) {
    // Shared by the update and about dialogs.
    val currentVersion = "v1.0.2"
    scope.Item(
        text = "帮助文档(H)",
        mnemonic = 'H',
        onClick = HelpDialogShowAction(helpDialogVisible)
    )
    if (helpDialogVisible.value) {
        HelpDialog(HelpDialogHideAction(helpDialogVisible))
    }

    // Remembered so that recomposition keeps the flag instead of resetting it to false.
    val updateDialogVisible = remember { mutableStateOf(false) }
    scope.Item(
        text = "检查更新(U)",
        mnemonic = 'U',
        onClick = UpdateDialogShowAction(updateDialogVisible)
    )
    if (updateDialogVisible.value) {
        UpdateDialog(
            currentVersion = currentVersion,
            onDismiss = UpdateDialogHideAction(updateDialogVisible)
        )
    }

    // The only item without a mnemonic.
    scope.Item(
        text = "捐赠",
        onClick = DonateDialogShowAction(donateDialogVisible)
    )
    if (donateDialogVisible.value) {
        DonateDialog(DonateDialogHideAction(donateDialogVisible))
    }

    scope.Item(
        text = "关于(A)",
        mnemonic = 'A',
        onClick = AboutDialogShowAction(aboutDialogVisible)
    )
    // Reading value subscribes this composable, so changing the flag adds or removes the dialog.
    if (aboutDialogVisible.value) {
        AboutDialog(
            version = currentVersion,
            onClose = AboutDialogHideAction(aboutDialogVisible)
        )
    }
}
