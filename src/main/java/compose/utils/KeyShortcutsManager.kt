package compose.utils

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

import compose.input.KeyShortcut

/**
 * Holds registered shortcuts with their actions.
 */
class KeyShortcutsManager {
	private val actions = mutableMapOf<KeyShortcut, () -> Unit>()
	
	fun register(shortcut: KeyShortcut, action: () -> Unit) {
		actions[shortcut] = action
	}
	
	/**
	 * True when a registered shortcut matches [event]; its action runs on the key-down only.
	 */
	fun onKeyEvent(event: KeyEvent): Boolean {
		val action = actions.entries.find { it.key.matches(event) }?.value ?: return false
		if (event.type == KeyEventType.KeyDown) {
			action()
		}
		return true
	}
}

val LocalKeyShortcutsManager = staticCompositionLocalOf<KeyShortcutsManager> {
	error("No KeyShortcutsManager provided")
}
