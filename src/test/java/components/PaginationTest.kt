/*
 * Drives Pagination with 123 items and checks which page numbers it shows, and which one it marks
 * as on, as pages are clicked and stepped forward.
 */
package components

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test

class PaginationTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * onNodeWithText matches the whole text, and assertExists needs exactly one match, so each
     * number must appear on exactly one node.
     */
    private fun assertPagesShown(pages: IntRange, hidden: Int) {
        pages.forEach { rule.onNodeWithText("$it").assertExists() }
        rule.onNodeWithText("$hidden").assertDoesNotExist()
    }

    @Test
    fun pageWindowSlidesAndPagesArePicked() {
        rule.setContent { Pagination(totalSize = 123) }
        rule.onNodeWithText("共 123 词").assertExists()
        assertPagesShown(1..10, hidden = 11)

        rule.onNodeWithText("10").performClick()
        rule.onNodeWithText("10").assertIsOn()
        // Takes the second node with that description, so this depends on the order in which those
        // icons are laid out.
        rule.onAllNodesWithContentDescription("Localized description")[1].performClick()
        // 1 is now the jump-to-first button beside the window 2..11.
        assertPagesShown(1..11, hidden = 12)
        rule.onNodeWithText("11").assertIsOn()

        rule.onNodeWithText("20").performClick()
        assertPagesShown(11..20, hidden = 10)
        rule.onNodeWithText("20").assertIsOn()

        rule.onNodeWithText("15").performClick()
        rule.onNodeWithText("15").assertIsOn()
    }
}
