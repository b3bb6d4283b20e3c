package ixlavik

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.newSingleThreadContext

/**
 * The single thread on which the application's work runs.
 */
@OptIn(DelicateCoroutinesApi::class)
val FittingContext = newSingleThreadContext("Fitting")
