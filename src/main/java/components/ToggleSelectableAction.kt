/*
 * Flips a shared Compose boolean state each time it runs as a suspend lambda on a coroutine scope.
 */
package components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ToggleSelectableAction(
    private val selectable: MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used.
        selectable.value = !selectable.value
    }
}
