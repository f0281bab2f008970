package lib.core.base.media

/**
 * The kind of media a session holds (a MediaType's type) and its name for the user.
 */
data class MediaText(val type: Int, val text: String)
