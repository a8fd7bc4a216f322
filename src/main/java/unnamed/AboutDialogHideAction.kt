/*
 * No-argument callback that calls setAboutDialogVisible with its held state and false.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class AboutDialogHideAction(private val aboutDialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = setAboutDialogVisible(aboutDialogVisible, false)
}
