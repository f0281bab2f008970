/*
 * Describes a file to be uploaded. The sealed base holds the type, name and visibility. LocalFile
 * adds a local path and the compress and delete flags. FileType pairs each kind of file with its
 * OSS directory and file extension.
 */
package com.calviren.frame.oss.data

/**
 * 需要上传的文件信息类
 */
sealed class UploadFile(
    open val fileType: FileType,
    open val fileName: String,
    open val isPublic: Boolean
) {

    override fun toString(): String {
        return "UploadFile(fileType=$fileType, fileName='$fileName', public=$isPublic)"
    }

    /**
     * 要上传的本地文件
     */
    data class LocalFile(
        val path: String,
        override val fileType: FileType,
        override val fileName: String = "",
        override val isPublic: Boolean = false,
        val compress: Boolean = false,
        val delete: Boolean = false
    ) : UploadFile(fileType, fileName, isPublic) {

        /**
         * Unlike the base toString, this one includes the local path but leaves out the compress
         * and delete flags.
         */
        override fun toString(): String {
            return "LocalFile(path=$path, fileType=$fileType, fileName=$fileName, public=$isPublic)"
        }
    }

    enum class FileType(
        val dir: String, //对应OSS目录的名称
        val suffix: String //文件拓展名称
    ) {
        IMAGE("image", "png"),
        ROOM_CHAT_IMAGE("room_chat_image", "png"),
        LOG("log", "zip")
    }
}
