package app.util3

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The settings cache rows: size counts files only, clearing keeps the cache folder itself. */
class FileUtilsKtTest {

    @Test
    fun sizeCountsFilesAndClearKeepsTheFolder() {
        val dir = Files.createTempDirectory("cache").toFile()
        File(dir, "a.bin").writeBytes(ByteArray(10))
        File(dir, "sub").mkdirs()
        File(dir, "sub/b.bin").writeBytes(ByteArray(5))
        assertEquals(15L, FileUtilsKt.folderSize(dir))
        assertEquals(0L, FileUtilsKt.folderSize(File(dir, "missing")))
        assertEquals(0L, FileUtilsKt.folderSize(null))

        FileUtilsKt.deleteRecursively(dir)
        assertTrue(dir.isDirectory)
        assertEquals(0, dir.listFiles()!!.size)
        assertEquals(0L, FileUtilsKt.folderSize(dir))
        dir.delete()
    }
}
