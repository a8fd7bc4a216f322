/*
 * No-argument callback that calls setUpdateDialogVisible with its held state and false.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class UpdateDialogHideAction(private val showUpdateDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = setUpdateDialogVisible(showUpdateDialog, false)
}
