/*
 * Renders a pager row with a total count, an optional jump-to-first button, previous and next
 * arrows, a sliding window of page buttons and an optional jump-to-last button. All paging state
 * lives in remembered values inside Pagination. Pages only reads the window bounds and reports
 * clicks back through setCurrentPage. Each click handler moves currentPage and, when it leaves the
 * window, shifts startPage and endPage so the window stays ten pages wide.
 */
package components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.IconToggleButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateBefore
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun Pagination(
    totalSize: Int,
) {
    var startPage by remember { mutableStateOf(1) }
    var currentPage by remember { mutableStateOf(1) }
    // totalPage is fixed at 20 and never reassigned, so every window bound below works out against
    // twenty pages.
    val totalPage by remember { mutableStateOf(20) }
    var endPage by remember {
        // The first window ends at page 10, or at totalPage when there are ten pages or fewer.
        mutableStateOf(if (totalPage > 10) 10 else totalPage)
    }

    Row(
        modifier = Modifier.fillMaxWidth().height(60.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "共 $totalSize 词")
        Spacer(modifier = Modifier.width(16.dp))
        // The jump-to-first button appears only after the window has slid right, and it restores
        // the initial window 1..10.
        if (startPage > 1) {
            IconButton(
                onClick = {
                    startPage = 1
                    currentPage = 1
                    endPage = 10
                }, enabled = currentPage != 1
            ) {
                Text(
                    text = "1",
                    fontWeight = FontWeight.Bold,
                )
            }
        } else {
            // Reserves the same 48dp an IconButton takes, so the arrows and page numbers do not
            // shift when the first-page button appears or disappears.
            Spacer(modifier = Modifier.width(48.dp))
        }
        // Stepping back below the window slides it left by one page: with window 11..20 and
        // current page 11, a click gives current 10 and window 10..19.
        IconButton(onClick = {
            currentPage = if (currentPage > 0) currentPage - 1 else currentPage
            if (currentPage < startPage) {
                startPage = currentPage
                endPage -= 1
            }
        }, enabled = currentPage != 1) {
            val tint by animateColorAsState(
                if (currentPage == 1) Color(0xFFB0BEC5)
                else MaterialTheme.colors.primary
            )
            Icon(
                imageVector = Icons.Default.NavigateBefore,
                contentDescription = "Localized description",
                tint = tint
            )
        }
        // Pages draws the current window and writes a clicked page number straight into
        // currentPage, without moving the window.
        Pages(startPage, currentPage, { currentPage = it }, endPage)
        IconButton(onClick = {
            if (currentPage < totalPage) {
                currentPage += 1
                // Stepping past the window slides it right and keeps ten pages: from current 10 in
                // window 1..10, a click gives current 11 and window 2..11.
                if (currentPage > endPage) {
                    endPage = currentPage
                    startPage = currentPage - 9
                }
            }
        }, enabled = currentPage != totalPage) {
            val tint by animateColorAsState(
                if (currentPage == totalPage) Color(0xFFB0BEC5)
                else MaterialTheme.colors.primary
            )
            Icon(
                imageVector = Icons.Default.NavigateNext,
                contentDescription = "Localized description",
                tint = tint
            )
        }
        // The jump-to-last button exists only when there are more than ten pages, and it is hidden
        // once the window already ends at the last page.
        if (totalPage > 10) {
            if (currentPage != totalPage && endPage != totalPage) {
                IconButton(
                    onClick = {
                        currentPage = totalPage
                        endPage = totalPage
                        startPage = endPage - 9
                    },
                    enabled = currentPage != totalPage
                ) {
                    val tint by animateColorAsState(
                        if (currentPage == totalPage) Color(0xFFB0BEC5)
                        else MaterialTheme.colors.primary
                    )
                    Text(
                        text = totalPage.toString(),
                        color = tint,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Draws one toggle button per page from startPage to endPage inclusive and marks the one equal to
 * currentPage as checked.
 */
@Composable
private fun Pages(startPage: Int, currentPage: Int, setCurrentPage: (Int) -> Unit, endPage: Int) {
    Row {
        for (i in startPage..endPage) {
            IconToggleButton(
                checked = currentPage == i,
                onCheckedChange = {
                    setCurrentPage(i)
                }
            ) {
                // The selected page fades to grey and the other pages take the theme's primary
                // color.
                val tint by animateColorAsState(
                    if (currentPage == i) Color(0xFFB0BEC5)
                    else MaterialTheme.colors.primary
                )
                Text(
                    text = i.toString(),
                    color = tint,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
