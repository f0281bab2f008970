/*
 * Pairs an optional share channel with a flag marking the copy-link entry.
 */
package app.share.model

import com.calviren.frame.share.data.ShareChannel

data class ShareItemData(val shareChannel: ShareChannel?, val isCopyLink : Boolean)
