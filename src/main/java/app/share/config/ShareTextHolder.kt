/*
 * One mutable text value shared by every caller in the process.
 */
package app.share.config

/**
 * 保存分享用的文本。
 *
 */
object ShareTextHolder {
    var sharedText: String = ""
}
