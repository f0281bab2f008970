package lib.core.base.media

/**
 * What a media session is, and whether it is the local side's own.
 */
data class MediaInfo(val text: MediaText, val isLocal: Boolean)
