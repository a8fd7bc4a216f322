/*
 * No-argument callback that calls setHelpDialogVisible with its held state and true.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class HelpDialogShowAction(private val helpDialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = setHelpDialogVisible(helpDialogVisible, true)
}
