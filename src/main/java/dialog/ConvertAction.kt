package dialog

// Click handler that forwards to the captured convert callback.
internal fun convertAction(convert: () -> Unit): () -> Unit = { convert() }
