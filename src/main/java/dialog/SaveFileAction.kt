package dialog

// Click handler that forwards to the captured save callback.
internal fun saveFileAction(saveFile: () -> Unit): () -> Unit = { saveFile() }
