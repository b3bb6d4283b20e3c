package ixlavik

import androidx.compose.ui.window.WindowState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the main window's state and the application's coroutine scope.
 */
class IxlavikWindowManager(val mainWindowState: WindowState, val scope: CoroutineScope)
