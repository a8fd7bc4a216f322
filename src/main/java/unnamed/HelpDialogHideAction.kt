/*
 * No-argument callback that calls setHelpDialogVisible with its held state and false.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class HelpDialogHideAction(private val helpDialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = setHelpDialogVisible(helpDialogVisible, false)
}
