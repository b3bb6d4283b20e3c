/*
 * Fills the window with the theme background and centres the program name in the huge title style.
 */
package ixlavik.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The main window's content.
 */
@Composable
fun MainWindowContent() {
	// fillMaxSize comes before background, so the colour covers the whole window rather than just
	// the text.
	Box(
		Modifier
			.fillMaxSize()
			.background(IxlavikTheme.colors.base.background),
		contentAlignment = Alignment.Center,
	) {
		Text("Ixlavik", style = IxlavikTheme.textStyles.hugeTitle)
	}
}
