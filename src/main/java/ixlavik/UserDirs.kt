package ixlavik

import java.io.File

/**
 * Creates the directory where the program keeps the user's files.
 */
fun createUserDirs() {
	File(System.getProperty("user.home"), ".ixlavik").mkdirs()
}
