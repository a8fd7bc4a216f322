package components

import androidx.compose.runtime.MutableState

internal class ClearSelectableAction(
    private val selectable: MutableState<Boolean>
) : kotlin.jvm.functions.Function0<Unit> {

    /**
     * Sets false unconditionally, so repeated calls leave it cleared.
     */
    operator override fun invoke() {
        selectable.value = false
    }
}
