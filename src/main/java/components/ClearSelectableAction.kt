/*
 * Sets a shared Compose boolean state to false each time it is invoked.
 */
package components

import androidx.compose.runtime.MutableState

internal class ClearSelectableAction(
    private val selectable: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        selectable.value = false
    }
}
