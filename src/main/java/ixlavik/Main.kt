/*
 * Starts the desktop app. It creates the user directories, registers an About handler with the
 * platform Desktop, and then opens the main window inside the theme and the application-wide
 * composition locals. App chooses a screen from AppState.status, so the window moves from loading
 * text to the main content or to a failure screen as the status changes. The About dialog follows
 * a top-level state flag: the system handler and showAboutDialog() set it, and dismissing the
 * dialog clears it. OffscreenApplicationUi supplies the same locals with a window state built from
 * the current window info.
 */
package ixlavik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.WindowScope
import androidx.compose.ui.window.WindowState
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState

import compose.input.KeyShortcut
import compose.utils.KeyShortcutsManager
import compose.utils.LocalKeyShortcutsManager
import compose.utils.LocalWindow
import compose.utils.LocalWindowState
import compose.widgets.RaisedButtonWithText

import java.awt.Desktop
import kotlin.system.exitProcess

import ixlavik.ui.MainWindowContent
import ixlavik.ui.IxlavikTheme


@Composable
private fun SplashScreenLayout(content: @Composable BoxScope.() -> Unit) {
	Box(
		Modifier
			.fillMaxSize()
			.background(IxlavikTheme.colors.base.background),
		contentAlignment = Alignment.Center,
	) {
		content()
	}
}

@Composable
private fun AppLoading(message: String) {
	SplashScreenLayout {
		Text(
			message,
			style = IxlavikTheme.textStyles.hugeTitle,
		)
	}
}

@Composable
private fun AppLoadingFailed(message: String) {
	SplashScreenLayout {
		Column(
			verticalArrangement = Arrangement.spacedBy(IxlavikTheme.spacing.xxxlarge),
			horizontalAlignment = Alignment.Start,
		) {
			Text(
				message,
				style = IxlavikTheme.textStyles.hugeTitle,
				textAlign = TextAlign.Center,
			)
			// Ends the whole process with status 1 instead of calling exitApplication, so the
			// window's close request and its FittingContext.close call are not run.
			RaisedButtonWithText("Close", onClick = { exitProcess(1) }, modifier = Modifier.align(Alignment.CenterHorizontally))
		}
	}
}

@Composable
private fun App(state: AppState) {
	// Any status other than these four renders nothing.
	when (val status = state.status) {
		is AppState.Status.Initializing ->
			AppLoading(status.message)
		
		is AppState.Status.WarmingUp ->
			AppLoading("Warming up")
		
		is AppState.Status.Initialized ->
			MainWindowContent()
		
		is AppState.Status.Failed ->
			AppLoadingFailed(status.message)
		
		else -> { }
	}
}

/**
 * Kept in Compose snapshot state so that setting it from the AWT About handler recomposes the
 * application block and shows the dialog.
 */
private var showAboutDialog by mutableStateOf(false)

fun showAboutDialog() { showAboutDialog = true }

fun main() {
	createUserDirs()
	
	val desktop = Desktop.getDesktop()
	// The About handler is registered only where the platform supports that action.
	if (desktop.isSupported(Desktop.Action.APP_ABOUT)) {
		desktop.setAboutHandler {
			showAboutDialog()
		}
	}

	application {
		val windowState = rememberWindowState(
			position = WindowPosition(alignment = Alignment.Center),
			size = DpSize(1050.dp, 650.dp),
		)
		// remember keeps one AppState across recompositions of the application block, so status
		// changes are not lost.
		val appState = remember { AppState() }
		
		provideApplicationLocals(windowState) {
			IxlavikTheme {
				MainWindow(appState, windowState)
				
				if (showAboutDialog) {
					AboutDialog(
						title = "Ixlavik",
						version = Version.current,
					) {
						showAboutDialog = false
					}
				}
			}
		}
	}
}

@Composable
private fun ApplicationScope.MainWindow(
	appState: AppState,
	windowState: WindowState,
) {
	val shortcutsManager = remember { KeyShortcutsManager() }
	// Keyed on the ApplicationScope so the same lambda is reused across recompositions;
	// FittingContext is closed before the application exits.
	val onCloseRequest = remember(this) {
		{
			FittingContext.close()
			exitApplication()
		}
	}
	
	Window(
		title = "Ixlavik",
		state = windowState,
		onCloseRequest = onCloseRequest,
		onPreviewKeyEvent = { event ->
			when {
				// The shortcuts manager sees each key event first, and closeUi is checked only if
				// the manager did not consume it.
				shortcutsManager.onKeyEvent(event) -> true
				KeyShortcut.closeUi.matches(event) -> {
					// closeUi consumes both key down and key up events, but only key down triggers
					// the close, so one press closes once.
					if (event.type == KeyEventType.KeyDown) {
						onCloseRequest()
					}
					true
				}
				else -> false
			}
		},
	) {
		CompositionLocalProvider(
			LocalWindow provides window,
			LocalKeyShortcutsManager provides shortcutsManager,
		) {
			// Called inside the Window content because it needs that window's AWT handle.
			windowBackgroundFlashingOnCloseFixHack()
			App(appState)
		}
	}
}

@Composable
fun WindowScope.windowBackgroundFlashingOnCloseFixHack() {
	val backgroundColor = IxlavikTheme.colors.base.background
	
	LaunchedEffect(window, backgroundColor) {
		// Sets the AWT window background to the theme background, and runs again whenever the
		// window or the colour changes.
		window.background = java.awt.Color(backgroundColor.toArgb())
	}
}

val LocalIxlavikWindowManager = staticCompositionLocalOf<IxlavikWindowManager> {
	// Reading this local without a provider throws; provideApplicationLocals supplies it.
	error("No IxlavikWindowManager provided")
}

@Composable
private fun provideApplicationLocals(
	mainWindowState: WindowState,
	content: @Composable () -> Unit
)
{
	val applicationScope = rememberCoroutineScope()
	
	// Created once and given the provider's remembered coroutine scope, which is cancelled when
	// this composable leaves the composition.
	val windowManager = remember {
		IxlavikWindowManager(mainWindowState, applicationScope)
	}
	
	CompositionLocalProvider(
		LocalIxlavikWindowManager provides windowManager,
		LocalWindowState provides mainWindowState,
		content = content,
	)
}


@Composable
fun OffscreenApplicationUi(content: @Composable () -> Unit) {
	// A FitOpener that adds no members of its own.
	val fitOpener = object : FitOpener { }
	
	provideApplicationLocals(
		compose.utils.WindowState(LocalWindowInfo.current, WindowPosition(0.dp, 0.dp), LocalDensity.current)
	) {
		IxlavikTheme {
			OffscreenFitContent(fitOpener, content)
		}
	}
}
