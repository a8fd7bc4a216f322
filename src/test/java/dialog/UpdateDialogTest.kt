/*
 * Runs checkForUpdate against a temporary file reached through a file: URL in update.url, with
 * current version v1.0.2. It covers a newer version, the same version, an unreadable file and an
 * unset property.
 */
package dialog

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class UpdateDialogTest {
    private val versionFile = File.createTempFile("latest", ".txt")

    @After
    fun clear() {
        System.clearProperty("update.url")
        versionFile.delete()
    }

    private fun checkAgainst(latest: String?): String {
        // Deleting the file makes the read throw, which checkForUpdate turns into the failure
        // text.
        if (latest == null) versionFile.delete() else versionFile.writeText(latest)
        System.setProperty("update.url", versionFile.toURI().toString())
        return checkForUpdate("v1.0.2")
    }

    @Test
    fun newerVersionIsReported() = assertEquals("发现新版本 v1.1.0", checkAgainst("v1.1.0\n"))

    @Test
    fun sameVersionIsLatest() = assertEquals("已经是最新版本", checkAgainst("v1.0.2"))

    @Test
    fun failedReadOrNoSettingFails() {
        assertEquals("检查更新失败", checkAgainst(null))
        System.clearProperty("update.url")
        assertEquals("检查更新失败", checkForUpdate("v1.0.2"))
    }
}
