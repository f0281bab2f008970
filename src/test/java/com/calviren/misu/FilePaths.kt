package com.calviren.misu

import androidx.core.content.FileProvider
import com.calviren.frame.storage.file.FilePath
import java.io.File

/**
 * Every test has its own data dirs, and FilePath and FileProvider keep the first ones they meet for the JVM's life:
 * FilePath's [path] is set to the folder [name] in [base], and FileProvider reads its roots again, as a new process would.
 */
internal fun takeThisTestsDir(path: String, name: String, base: File) {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    val lazy = FilePath::class.java.getDeclaredField("$path\$delegate").apply { isAccessible = true }.get(null)
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        .set(lazy, FilePath.StoragePath(name, base.absolutePath).resolve())
}
