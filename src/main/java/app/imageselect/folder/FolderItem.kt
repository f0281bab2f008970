package app.imageselect.folder

/** A row of the folder list: one image folder. */
data class FolderItem(val folder: ImageFolderInfo)
