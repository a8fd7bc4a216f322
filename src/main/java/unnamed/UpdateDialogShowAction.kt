/*
 * No-argument callback that calls setUpdateDialogVisible with its held state and true.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class UpdateDialogShowAction(private val showUpdateDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = setUpdateDialogVisible(showUpdateDialog, true)
}
