/*
 * Exposes the AWT window and its WindowState to composables through static composition locals. It
 * also builds a WindowState whose size comes from a WindowInfo's container.
 */
package compose.utils

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.WindowState
import java.awt.Window

/**
 * Reading this local without a provider throws, so a missing window setup fails loudly.
 */
val LocalWindow = staticCompositionLocalOf<Window> {
	error("No Window provided")
}

val LocalWindowState = staticCompositionLocalOf<WindowState> {
	error("No WindowState provided")
}

/**
 * A window state at [position] whose size is the container size of [windowInfo].
 */
@OptIn(ExperimentalComposeUiApi::class)
fun WindowState(windowInfo: WindowInfo, position: WindowPosition, density: Density) = with(density) {
	// The container size is in pixels, and toDp divides by density. For example, 2100 by 1300 px
	// at density 2 gives 1050 by 650 dp.
	WindowState(
		position = position,
		size = DpSize(windowInfo.containerSize.width.toDp(), windowInfo.containerSize.height.toDp()),
	)
}
