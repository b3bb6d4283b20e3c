/*
 * Keeps the program's colour, text style and spacing values in one object. A composable of the
 * same name feeds the background colour into Material's light palette.
 */
package ixlavik.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The program's colours, text styles and spacing.
 */
object IxlavikTheme {
	val colors = Colors(BaseColors(background = Color(0xFFECEFF1)))
	val textStyles = TextStyles(hugeTitle = TextStyle(fontSize = 36.sp))
	val spacing = Spacing(xxxlarge = 48.dp)
	
	/**
	 * These nested holders group values, so callers write paths such as colors.base.background.
	 */
	class Colors(val base: BaseColors)
	class BaseColors(val background: Color)
	class TextStyles(val hugeTitle: TextStyle)
	class Spacing(val xxxlarge: Dp)
}

/**
 * Applies [IxlavikTheme] to [content] through MaterialTheme.
 */
@Composable
fun IxlavikTheme(content: @Composable () -> Unit) {
	// Only background is overridden here; every other Material colour keeps lightColors' default.
	MaterialTheme(lightColors(background = IxlavikTheme.colors.base.background), content = content)
}
