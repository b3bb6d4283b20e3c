package ixlavik

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.renderComposeScene
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor
import javax.swing.SwingUtilities

import ixlavik.ui.MainWindowContent

/**
 * The application's start-up, which begins on [FittingContext] when it is created.
 */
class AppState {
	var status: Status by mutableStateOf(Status.Initializing("Starting"))
		private set
	
	init {
		CoroutineScope(FittingContext).launch {
			status = Status.WarmingUp
			status = try {
				// Warms the UI up on the Swing thread, where the window's own composition runs.
				withContext(Executor(SwingUtilities::invokeLater).asCoroutineDispatcher()) {
					renderComposeScene(1050, 650) { OffscreenApplicationUi { MainWindowContent() } }
				}
				Status.Initialized
			} catch (e: Exception) {
				Status.Failed(e.message ?: e.toString())
			}
		}
	}
	
	sealed interface Status {
		class Initializing(val message: String) : Status
		object WarmingUp : Status
		object Initialized : Status
		class Failed(val message: String) : Status
	}
}
