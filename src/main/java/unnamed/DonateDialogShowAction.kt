/*
 * No-argument callback that calls setDonateDialogVisible with its held state and true.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class DonateDialogShowAction(private val donateDialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = setDonateDialogVisible(donateDialogVisible, true)
}
