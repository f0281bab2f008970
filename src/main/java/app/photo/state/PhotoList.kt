package app.photo.state

/**
 * Returns a new empty mutable list and leaves the receiver untouched.
 */
fun <T> List<T>.emptyCopy(): MutableList<T> = toMutableList().apply { clear() }

/**
 * Copies the list first and leaves the original unchanged. It throws IndexOutOfBoundsException
 * unless position is in 0 until size.
 */
fun <T> List<T>.replaceAt(position: Int, replacement: T): MutableList<T> = toMutableList().apply {
    set(position, replacement)
}

// Returns a copy holding only the items that share the url and time.
fun List<PhotoItemData>.selectMatching(posData: PhotoItemData): List<PhotoItemData> = toMutableList().apply {
    retainAll {
        it.url == posData.url && it.time == posData.time
    }
}

fun List<PhotoItemData>.findByIdAndMd5(id: Long, md5: String?) =
    firstOrNull { it.id == id && it.md5 == md5 }
