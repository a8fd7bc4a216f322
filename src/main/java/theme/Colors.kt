/*
 * Builds a Material color palette for Compose, choosing dark or light defaults by flag and always
 * applying the given primary color.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

val green = Color(0xFF09AF00)

val IDEADarkThemeOnBackground = Color(133, 144, 151)

fun createColors(
    isDarkTheme: Boolean,
    primary: Color
): Colors =
    when (isDarkTheme) {
        true -> darkColors(
            primary = primary,
            onBackground = IDEADarkThemeOnBackground,
        )

        // Light mode keeps the library's default onBackground.
        false -> lightColors(
            primary = primary
        )
    }
