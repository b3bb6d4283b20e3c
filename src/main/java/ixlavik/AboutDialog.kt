/*
 * Shows a dialog window with the program's title and version, and reads the version text from a
 * classpath resource.
 */
package ixlavik

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogWindow

import ixlavik.ui.IxlavikTheme

/**
 * Shows [title] and [version]; closing it calls [onClose].
 */
@Composable
fun AboutDialog(title: String, version: String, onClose: () -> Unit) {
	// The "About " prefix makes up the dialog's window title, which the tests search for.
	DialogWindow(onCloseRequest = onClose, title = "About $title") {
		Column(Modifier.padding(IxlavikTheme.spacing.xxxlarge)) {
			Text(title, style = IxlavikTheme.textStyles.hugeTitle)
			Text("Version $version")
		}
	}
}

/**
 * The program's version, the one in pom.xml.
 */
object Version {
	/**
	 * Read once when the object is first used; !! throws if the resource is absent, and trim drops
	 * surrounding whitespace.
	 */
	val current = Version::class.java.getResource("version")!!.readText().trim()
}
