/*
 * Turns a version text read from a URL into a message and shows it: UpdateDialog starts with a
 * waiting text, then swaps in checkForUpdate's result, which is computed on the IO dispatcher.
 */
package dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Reads the latest version as plain text from the URL in the system property update.url and tells
 * how it stands beside currentVersion.
 */
fun checkForUpdate(currentVersion: String): String {
    val latest = try {
        System.getProperty("update.url")?.let { URL(it).readText().trim() }
    } catch (e: Exception) {
        null
    }
    // A leading v is dropped from both sides, so v1.0.2 and 1.0.2 match. The message keeps the
    // text as read: v1.1.0 followed by a newline trims to v1.1.0 and shows 发现新版本 v1.1.0.
    return when (latest?.removePrefix("v")) {
        null -> "检查更新失败"
        currentVersion.removePrefix("v") -> "已经是最新版本"
        else -> "发现新版本 $latest"
    }
}

@Composable
fun UpdateDialog(currentVersion: String, onDismiss: () -> Unit) = MessageDialog("检查更新", onDismiss) {
    var result by remember { mutableStateOf("正在检查更新…") }
    LaunchedEffect(Unit) {
        result = withContext(Dispatchers.IO) { checkForUpdate(currentVersion) }
    }
    Text("当前版本 $currentVersion")
    Text(result)
}
