/*
 * Checks that the close shortcut matches W with Ctrl, the modifier used off macOS. Also checks
 * that the manager runs an action once per press while still consuming the key-up.
 */
package compose

import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import compose.input.KeyShortcut
import compose.utils.KeyShortcutsManager
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

@OptIn(InternalComposeUiApi::class)
class KeyShortcutsTest {
	/**
	 * The KeyEvent constructor used here is internal to Compose, hence the opt-in. Ctrl is held by
	 * default.
	 */
	private fun event(key: Key, type: KeyEventType = KeyEventType.KeyDown, ctrl: Boolean = true) =
		KeyEvent(key, type, isCtrlPressed = ctrl)
	
	@Test
	fun closeUiMatchesCtrlW() {
		assertTrue(KeyShortcut.closeUi.matches(event(Key.W)))
		assertFalse(KeyShortcut.closeUi.matches(event(Key.W, ctrl = false)))
	}
	
	@Test
	fun managerRunsActionOnKeyDownAndConsumesKeyUp() {
		var runs = 0
		val manager = KeyShortcutsManager()
		manager.register(KeyShortcut(Key.N)) { runs++ }
		assertTrue(manager.onKeyEvent(event(Key.N)))
		assertTrue(manager.onKeyEvent(event(Key.N, KeyEventType.KeyUp)))
		// Key-down and key-up both returned true, yet the action ran only on key-down.
		assertEquals(1, runs)
		// W has no registered action in this manager, so the event is left unhandled.
		assertFalse(manager.onKeyEvent(event(Key.W)))
	}
}
