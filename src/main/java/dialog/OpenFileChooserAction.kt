package dialog

// Click handler that forwards to the captured file chooser callback.
internal fun openFileChooserAction(openFileChooser: () -> Unit): () -> Unit = { openFileChooser() }
