/*
 * No-argument callback that calls setDonateDialogVisible with its held state and false.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class DonateDialogHideAction(private val donateDialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = setDonateDialogVisible(donateDialogVisible, false)
}
