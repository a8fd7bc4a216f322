/*
 * No-argument callback that calls setAboutDialogVisible with its held state and true.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class AboutDialogShowAction(private val aboutDialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = setAboutDialogVisible(aboutDialogVisible, true)
}
