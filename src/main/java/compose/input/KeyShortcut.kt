package compose.input

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isMetaPressed
import androidx.compose.ui.input.key.key

/**
 * A key with the shortcut modifier held with it: Cmd on macOS, Ctrl elsewhere.
 */
data class KeyShortcut(val key: Key) {
	fun matches(event: KeyEvent) =
		event.key == key && if (isMac) event.isMetaPressed else event.isCtrlPressed
	
	companion object {
		private val isMac = System.getProperty("os.name").startsWith("Mac")
		
		/** Closes the current UI. */
		val closeUi = KeyShortcut(Key.W)
	}
}
