/*
 * Tests start-up status, the offscreen UI's window state, and the real main window with its about
 * dialog. The helpers find windows through AWT's window list by title.
 */
package ixlavik

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.renderComposeScene
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.WindowState
import compose.utils.LocalWindowState
import ixlavik.ui.IxlavikTheme
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Frame
import java.awt.Window
import java.awt.event.WindowEvent
import java.io.File
import kotlin.concurrent.thread
import kotlin.io.path.createTempDirectory
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlin.test.assertTrue

class IxlavikTest {
	/**
	 * Polls up to 600 times at 50 ms intervals, about 30 seconds, then fails.
	 */
	private fun waitFor(condition: () -> Boolean) {
		repeat(600) {
			if (condition()) return
			Thread.sleep(50)
		}
		error("Timed out")
	}
	
	/**
	 * Only frames and dialogs have titles; other windows give null and never match.
	 */
	private fun showing(title: String) = Window.getWindows().find {
		it.isShowing && ((it as? Frame)?.title ?: (it as? Dialog)?.title) == title
	}
	
	@Test
	fun appStateReachesInitialized() {
		val state = AppState()
		waitFor { state.status == AppState.Status.Initialized }
	}
	
	@Test
	fun offscreenUiGivesWindowStateAtOriginWithSceneSize() {
		lateinit var state: WindowState
		lateinit var manager: IxlavikWindowManager
		renderComposeScene(300, 200) {
			OffscreenApplicationUi {
				state = LocalWindowState.current
				manager = LocalIxlavikWindowManager.current
			}
		}
		assertEquals(WindowPosition(0.dp, 0.dp), state.position)
		// The 300 by 200 scene size shows up unchanged as the window state's dp size.
		assertEquals(DpSize(300.dp, 200.dp), state.size)
		assertSame(state, manager.mainWindowState)
	}
	
	@Test
	fun mainOpensWindowAndAboutDialog() {
		val home = createTempDirectory().toFile()
		// Points the home directory at a temporary folder before main runs, so the user directory
		// is created there.
		System.setProperty("user.home", home.path)
		// A daemon thread keeps main from holding the JVM open after the test ends.
		thread(isDaemon = true) { main() }
		waitFor { showing("Ixlavik") != null }
		val window = showing("Ixlavik")!!
		assertEquals(Dimension(1050, 650), window.size)
		// Waits until the window's background takes the theme colour.
		waitFor { window.background.rgb == IxlavikTheme.colors.base.background.toArgb() }
		assertTrue(File(home, ".ixlavik").isDirectory)
		
		showAboutDialog()
		waitFor { showing("About Ixlavik") != null }
		val dialog = showing("About Ixlavik")!!
		// Simulates the window system's close request, then waits for the dialog to stop showing.
		dialog.dispatchEvent(WindowEvent(dialog, WindowEvent.WINDOW_CLOSING))
		waitFor { !dialog.isShowing }
	}
}
