package ixlavik

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Opens fits for the content it is handed to.
 */
interface FitOpener

val LocalFitOpener = staticCompositionLocalOf<FitOpener> {
	error("No FitOpener provided")
}

/**
 * Hands [fitOpener] to [content] and shows it.
 */
@Composable
fun OffscreenFitContent(fitOpener: FitOpener, content: @Composable () -> Unit) {
	CompositionLocalProvider(LocalFitOpener provides fitOpener, content = content)
}
