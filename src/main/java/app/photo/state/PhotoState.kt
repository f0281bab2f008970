/*
 * Immutable photo screen state: photos, edit and selection, click flags, paging and dialog
 * visibility.
 */
package app.photo.state

import app.base.state.ListItemState

/**
 * Defaults describe page zero with loading more enabled and nothing selected.
 */
data class PhotoState(
    val photos: List<PhotoItemData> = emptyList(),
    val isEdit: Boolean = false,
    val selectAll: Boolean = false,
    val selectItems: List<PhotoItemData> = emptyList(),
    val shareMomentClick: Boolean = false,
    val cameraClick:Boolean = false,
    val albumClick: Boolean = false,
    val showShareLayout:Boolean = false,
    val page: Int = 0,
    val isRequestList: Boolean = false,
    val enableLoadMore:Boolean = true,
    val isShowUploadDialog:Boolean = false
) : ListItemState
