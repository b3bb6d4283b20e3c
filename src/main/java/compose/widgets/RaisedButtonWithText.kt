/*
 * Wraps a Material Button around a single Text label, passing the click handler and modifier
 * straight through.
 */
package compose.widgets

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A raised button showing [text].
 */
@Composable
fun RaisedButtonWithText(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
	Button(onClick, modifier) {
		Text(text)
	}
}
