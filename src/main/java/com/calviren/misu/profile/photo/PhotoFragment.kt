/*
 * Shows a user's photos in a four-column grid and lets the owner add photos from the album or
 * camera, select and delete them, and re-upload items. All data lives in PhotoViewModel's
 * PhotoState, and invalidate rebuilds the whole adapter list from that state on every change. The
 * camera path is takePhoto, then handleTakePhotoResult, then clipImageObserver, then
 * onImageFileResult, then uploadPhoto. The album and preview observers skip the crop step and hand
 * their results to the same upload call. A profile counts as the owner's when photoArguments.uid
 * equals ProfileModule.getCachedUid(), which enables the add tile, edit mode and the other owner
 * controls.
 */
package com.calviren.misu.profile.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.dialogfragment.CommonTipsDialog
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.imageselect.SelectImageLifecycleObserver
import com.calviren.frame.imageselect.clip.ClipImageLifecycleObserver
import com.calviren.frame.imageselect.clip.avatarClipParam
import com.calviren.frame.imageselect.selectpreview.SelectPreviewLifecycleObserver
import com.calviren.frame.imageselect.takePhoto.TakePhotoLifecycleObserver
import app.result.lazyNone
import app.log.Logger2 as Logger
import com.calviren.frame.permission.PermissionUtils
import app.util.FileProviderHelper
import app.route.Router
import com.calviren.frame.storage.file.FilePath
import app.navigation.ImageRouter
import com.calviren.misu.profile.photo.sp.PhotoPrefs
import profile.module.ProfileModule
import com.calviren.misu.profile.R
import app.photo.state.AlwaysSameContent
import app.photo.state.AlwaysSameItem
import app.photo.state.DiffItem
import app.photo.state.PhotoItemData
import app.photo.state.PhotoItemDiffCallback
import app.photo.state.PhotoState
import app.profile.photo.ui.AddPhotoClickListener
import app.profile.photo.ui.AddPhotoItemDelegate
import app.profile.photo.ui.PhotoItemDelegate
import app.profile.photo.ui.PlaceholderItemDelegate
import app.profile.photo.ui.ProfileClickListener
import app.profile.binding.ProfileEditBinding
import app.url.UrlConstants
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.File

class PhotoFragment : BaseFragment(R.layout.profile_photos_fragment), MavericksView, ProfileClickListener,
  AddPhotoClickListener {
  /**
   * Set once in initViews, and only if FilePath.takePhotoImagePath is non-null. When it is null,
   * takePhoto and handleTakePhotoResult quietly do nothing. Every capture made while this view
   * exists writes to the same file name.
   */
  private var takePhotoTempFile: File? = null
  private lateinit var gridLayoutManager: GridLayoutManager
  /**
   * Written in handleTakePhotoResult just before the crop starts, and read back by
   * clipImageObserver when the crop returns, so the two steps share this field.
   */
  private var clipImageFile: File? = null

  /**
   * invalidate fills this adapter, and both the span lookup and onProfilePhotoClick read its
   * items.
   */
  private val listAdapter by lazyNone { MultiTypeListAdapter<DiffItem>(PhotoItemDiffCallback()) }
  private val binding by viewBinding(ProfileEditBinding::bind)
  private val photoArguments: PhotoArguments by args()
  private val viewModel: PhotoViewModel by fragmentViewModel()

  /**
   * Each observer calls requireActivity() when it is first built, so these lazies must not be
   * touched before the fragment is attached; initViews touches them first.
   */
  private val selectImageObserver by lazy {
    object : SelectImageLifecycleObserver(requireActivity().activityResultRegistry) {
      override fun onImageSelected(
        source: String,
        selectMode: Int,
        selectImagePath: String?,
        selectImageUri: String?
      ) {
        // Both the path and the URI go straight to the ViewModel; source and selectMode are not
        // used.
        viewModel.uploadPhoto(selectImagePath, selectImageUri)
      }
    }
  }

  private val takePhotoObserver by lazy {
    object : TakePhotoLifecycleObserver(requireActivity().activityResultRegistry) {
      override fun onPhotoResult(resultCode: Int) {
        when (resultCode) {
          Activity.RESULT_OK -> handleTakePhotoResult()
          else -> {}
        }
      }
    }
  }

  private val selectPreviewObserver by lazy {
    object : SelectPreviewLifecycleObserver(requireActivity().activityResultRegistry) {
      override fun onImageSelected(source: String, resultCode: Int, selectImagePath: String?, selectImageUri: String?) {
        when (resultCode) {
          Activity.RESULT_OK -> {
            // Preview results carry their own path and URI, so the overload that takes a URI is
            // called directly.
            onImageFileResult(selectImagePath, selectImageUri, resultCode)
          }

          else -> {}
        }
      }
    }
  }

  private val clipImageObserver by lazy {
    object : ClipImageLifecycleObserver(requireActivity().activityResultRegistry) {
      override fun onClipResult(resultCode: Int) {
        when (resultCode) {
          // Only RESULT_CANCELED is ignored. Every other code uploads clipImageFile, and its
          // content URI is derived from the path by the overload below.
          Activity.RESULT_CANCELED -> {}

          else -> {
            onImageFileResult(clipImageFile?.absolutePath, resultCode)
          }
        }
      }
    }
  }

  /**
   * Child dialogs send back a fragment result under REQUEST_KEY whose ACTION entry holds one of
   * the three action values below.
   */
  companion object {
    const val REQUEST_KEY = "requestKey"
    const val ACTION = "action"
    const val ACTION_SHARE_MOMENT = "moment"
    const val ACTION_OPEN_CAMERA = "camera"
    const val ACTION_OPEN_ALBUM = "album"
  }

  /**
   * True opens the full-screen web route with couplePhotosUrl; false opens it with coupleUrl.
   */
  private fun gotoCoupleWidgetH5(isAuthorProfile: Boolean = false) {
    if (isAuthorProfile) {
      requireContext().let {
        Router.buildRequest(it, "/web/full_screen")
          .withString("extra_url", UrlConstants.couplePhotosUrl)
          .navigate()
      }
    } else {
      requireActivity().let {
        Router.buildRequest(it, "/web/full_screen")
          .withString("extra_url", UrlConstants.coupleUrl)
          .navigate()
      }
    }
  }

  private fun initRecyclerView() {
    listAdapter.register(AlwaysSameContent::class.java, AddPhotoItemDelegate(this))
    listAdapter.register(PhotoItemData::class.java, PhotoItemDelegate(this))
    listAdapter.register(AlwaysSameItem::class.java, PlaceholderItemDelegate())
    gridLayoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
    // The add button and photos take one cell, other items span the whole row
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      // With 4 spans, the list [add tile, P1, P2, P3, P4, placeholder] puts the add tile and P1 to
      // P3 on row one, P4 alone on row two, and the placeholder on a full row of its own. A
      // position past the end gets null and so spans 4.
      override fun getSpanSize(position: Int): Int {
        return when (listAdapter.items.getOrNull(position)) {
          is AlwaysSameContent, is PhotoItemData -> {
            1
          }

          else -> {
            4
          }
        }
      }
    }
    binding.recyclerView.apply {
      layoutManager = gridLayoutManager
      adapter = listAdapter
    }
  }

  override fun initViews() {
    super.initViews()

    binding.editLayout.editTv.setOnClickListener {
      viewModel.switchEditMode()
    }

    binding.chooseLayout.checkBox.setOnClickListener {
      viewModel.toggleSelectAll()
    }

    binding.shareLayout.root.setOnClickListener {
      gotoCoupleWidgetH5(false)
    }

    binding.shareLayout.closeIv.setOnClickListener {
      viewModel.closeShareLayout()
    }

    binding.delLayout.setOnClickListener {
      showDeleteDialog()
    }

    binding.bulbLayout.setOnClickListener {
      (Router.newTarget("/photos_menu") as BaseDialogFragment?)?.apply {
        show(this@PhotoFragment.childFragmentManager)
      }
    }

    initRecyclerView()
    // Adding the observers here is what first builds each lazy, which happens after the view
    // exists.
    lifecycle.addObserver(selectImageObserver)
    lifecycle.addObserver(takePhotoObserver)
    lifecycle.addObserver(selectPreviewObserver)
    lifecycle.addObserver(clipImageObserver)

    // Any ACTION value other than the three handled cases is ignored.
    childFragmentManager.setFragmentResultListener(REQUEST_KEY, this) { _, result ->
      when (result[ACTION]) {
        ACTION_SHARE_MOMENT -> {
          showUploadMenuDialog()
        }

        ACTION_OPEN_CAMERA -> {
          takePhoto()
        }

        ACTION_OPEN_ALBUM -> {
          onProfileAddPhotoClick()
        }
      }
    }

    binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
      override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refreshPhotos(photoArguments.uid)
      }

      override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMorePhotos(photoArguments.uid)
      }
    })

    FilePath.takePhotoImagePath?.let {
      // The timestamp is taken once per view creation, not once per capture.
      takePhotoTempFile = File(it, "${System.currentTimeMillis()}.jpg")
    }
    // The item delegates get this fragment as their listener and read edit mode and selection
    // through isEditMode and getSelectItems. A full rebind makes every visible cell read them
    // again, whereas submitList only redraws items the diff reports as changed.
    viewModel.onEach(PhotoState::isEdit) {
      listAdapter.notifyDataSetChanged()
    }
    viewModel.onEach(PhotoState::selectItems) {
      listAdapter.notifyDataSetChanged()
    }
  }

  private fun handleTakePhotoResult() {
    takePhotoTempFile?.apply {
      // The crop starts only if the camera actually wrote the temp file.
      if (exists()) {
        avatarClipParam.also { clipParamData ->
          val clipPath = FilePath.clipImagePath ?: requireActivity().filesDir.absolutePath
          clipImageFile = File(clipPath, "${System.currentTimeMillis()}.jpg")
          clipImageObserver.startClipImage(
            takePhotoTempFile?.absolutePath ?: "",
            clipImageFile!!.absolutePath,
            clipParamData, true
          )
        }
      }
    }
  }

  private fun showDeleteDialog() {
    // Nothing happens when no photo is selected. The selected count fills both the title and the
    // content strings.
    if (viewModel.selectedItems().isEmpty()) {
      return
    }
    CommonDialog.CommonDialogBuilder().apply {
      setTitleText(
        ResourceUtils.getString(
          R.string.profile_delete_photo_title,
          viewModel.selectedItems().size
        )
      )
      setContentText(
        ResourceUtils.getString(
          R.string.profile_delete_photo_content,
          viewModel.selectedItems().size
        )
      )
      setCommonDialogListener(object : CommonDialog.CommonDialogListener {
        override fun onConfirm(dialog: CommonDialog) {
          dialog.dismiss()
          // The dialog is dismissed first, and then the ViewModel deletes every selected item.
          viewModel.deleteSelectedPhotos()
        }

        override fun onCancel() {

        }
      })
    }.build().show(childFragmentManager, "deletePhotoDialog")
  }

  private fun showUploadCompleteDialog() {
    var dialogContent: String = ResourceUtils.getString(R.string.photo_upload_complete_dialog_content_no_cp)
    var dialogTitle: String = ResourceUtils.getString(R.string.photo_upload_complete_dialog_button_no_cp)
    // Without a couple, the "_no_cp" strings stay. With one, the couple variants replace them, and
    // confirming opens couplePhotosUrl instead of coupleUrl.
    if (viewModel.hasCouple()) {
      dialogContent = ResourceUtils.getString(R.string.photo_upload_complete_dialog_content)
      dialogTitle = ResourceUtils.getString(R.string.photo_upload_complete_dialog_button)
    }
    CommonTipsDialog.CommonTipsDialogBuilder().apply {
      setButtonText(dialogTitle)
      setContentText("$dialogContent\n")
      setContentGravity(Gravity.CENTER)
      setListener(object : CommonTipsDialog.CommonTipsDialogListener {
        override fun onConfirm(dialog: CommonTipsDialog) {
          dialog.dismiss()
          gotoCoupleWidgetH5(viewModel.hasCouple())
        }
      })
    }.build().show(childFragmentManager, "UploadCompleteDialog")

    // Clearing the flag stops later invalidate passes from showing this dialog again while
    // state.isShowUploadDialog stays true.
    PhotoPrefs.uploadDialogGuide = false
  }

  private fun showUploadMenuDialog() {
    (Router.newTarget("/upload_menu") as BaseDialogFragment?)?.apply {
      show(this@PhotoFragment.childFragmentManager)
    }
  }

  private fun showVideoGuide() {
    (Router.newTarget("/video_guide") as BaseDialogFragment?)?.apply {
      show(this@PhotoFragment.childFragmentManager)
    }
  }

  /**
   * initData runs before the first refreshPhotos. A deep-link entry opens the album picker
   * straight away.
   */
  override fun loadData() {
    super.loadData()
    viewModel.initData(photoArguments.uid)
    viewModel.refreshPhotos(photoArguments.uid)

    if (photoArguments.isFromDeepLink) {
      selectImageObserver.startSelectImage("photo")
    }

    if (PhotoPrefs.showVideoGuide) {
      showVideoGuide()
    }
  }

  /**
   * Mavericks calls this on state changes. dataList is rebuilt each time from state.photos. For
   * two photos, a visitor gets [P1, P2]. The owner gets [add tile, P1, P2, placeholder] normally,
   * and [P1, P2, placeholder] in edit mode.
   */
  override fun invalidate() = withState(viewModel) { state ->
    val dataList = mutableListOf<DiffItem>().apply {
      addAll(state.photos)
    }

    // Both refresh and load-more indicators are finished on every state change, whichever one
    // started the request.
    binding.refreshLayout.finishRefresh()
    binding.refreshLayout.finishLoadMore()

    if (photoArguments.uid != ProfileModule.getCachedUid()) {

      // Visitors never see the add tile, the placeholder, or the edit and share bars.
      binding.refreshLayout.setEnableLoadMore(state.enableLoadMore)
      listAdapter.submitList(dataList)
      binding.editLayout.root.visibility = View.GONE
      binding.shareLayout.root.visibility = View.GONE
    } else {
      if (state.isEdit) {
        binding.editLayout.root.visibility = View.GONE
        binding.chooseLayout.root.visibility = View.VISIBLE
        binding.delLayout.visibility = View.VISIBLE
        binding.bulbLayout.visibility = View.GONE
      } else {
        binding.editLayout.root.visibility = View.VISIBLE
        binding.chooseLayout.root.visibility = View.GONE
        // The add tile is inserted at index 0 only outside edit mode, so photos cannot be added
        // while selecting.
        dataList.add(0, AlwaysSameContent)
        binding.delLayout.visibility = View.GONE
        binding.bulbLayout.visibility = View.VISIBLE
      }

      dataList.add(AlwaysSameItem)

      if (state.isRequestList) {
        binding.shareLayout.root.visibility = View.VISIBLE
      } else {
        binding.shareLayout.root.visibility = View.GONE
      }
      if (state.selectAll) {
        binding.chooseLayout.checkBox.setImageResource(R.drawable.btn_checkbox_selected)
      } else {
        binding.chooseLayout.checkBox.setImageResource(R.drawable.btn_checkbox_unselected)
      }
      binding.chooseLayout.selectTv.text = ResourceUtils.getString(
        R.string.profile_photos_select_text,
        state.selectItems.size.toString()
      )

      binding.refreshLayout.setEnableLoadMore(state.enableLoadMore)
      listAdapter.submitList(dataList)

      if (state.isShowUploadDialog && PhotoPrefs.uploadDialogGuide) {
        showUploadCompleteDialog()
      }
    }
  }

  override fun isEditMode(): Boolean {
    return viewModel.isEditMode()
  }

  override fun getSelectItems(): List<PhotoItemData> {
    return viewModel.selectedItems()
  }

  /**
   * Returns true to consume the back press when it leaves edit mode, and false otherwise.
   */
  fun onBackPressed(): Boolean {
    if (isEditMode()) {
      viewModel.switchEditMode()
      return true
    }
    return false
  }

  /**
   * The preview returns the ids it deleted. A missing intent, a missing list or an empty list
   * leaves the photos unchanged.
   */
  fun onMyActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // 100 is the request code used when opening the photo preview
    if (requestCode == 100) {
      if (resultCode == Activity.RESULT_OK) {
        data?.let { intent ->
          val deleteList = intent.getStringArrayListExtra("key_photo_delete_id_list")
          if (deleteList.isNullOrEmpty()) {
            return@let
          }
          viewModel.removePhotos(deleteList)
        }
      }
    }
  }

  /**
   * Without camera permission, a request is made first. A denial does nothing, and a stream error
   * is only logged.
   */
  private fun takePhoto() {
    if (PermissionUtils.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
      takePhotoTempFile?.apply {
        takePhotoObserver.takePhoto(this)
      }
    } else {
      PermissionUtils.createPermissionRequest(requireActivity())
        .request(Manifest.permission.CAMERA)
        .subscribe({ granted ->
          if (granted) {
            takePhotoTempFile?.apply {
              takePhotoObserver.takePhoto(this)
            }
          }
        }, { _ ->
          Logger.e("ImageSelectActivity", "getRxPermissions error")
        })
    }
  }


  override fun onProfileAddPhotoClick() {
    selectImageObserver.startSelectImage("photo")
  }

  /**
   * In edit mode a tap toggles selection. Otherwise the preview opens with request code 100, which
   * onMyActivityResult matches.
   */
  override fun onProfilePhotoClick(selectItem: PhotoItemData) {
    if (isEditMode()) {
      viewModel.toggleSelect(selectItem)
      return
    }

    var index = -1
    var recordIndex = 0
    val photos = arrayListOf<String>()
    val photoIds = arrayListOf<String>()
    listAdapter.items.forEach { item ->
      if (item is PhotoItemData) {
        // Items whose URL is not https are left out, so index counts only https items. For [add,
        // local, https A, https B], tapping B gives photos [A, B] and index 1. Tapping a non-https
        // item leaves index at -1.
        if (item.url.orEmpty().startsWith("https://").not()) {
          return@forEach
        }
        photos.add(item.url.orEmpty())
        photoIds.add(item.id.toString())
        // The index is fixed by the first URL match; later duplicates do not move it.
        if (item.url == selectItem.url && index == -1) index = recordIndex
        recordIndex++
      }
    }
    ImageRouter.openPreview(
      requireContext(), photos, index, photoArguments.uid, true, photoIds, 100
    )
  }

  override fun reUpload(item: PhotoItemData) {
    // A tap is ignored while this item is already uploading.
    if(viewModel.isUploading(item)) {
      return
    }
    withState(viewModel) { state ->
      // Position of the item in the current photo list
      var taskIndex = 0
      // The first photo matching both url and time sets taskIndex. With no match, the loop runs to
      // the end and taskIndex equals state.photos.size.
      for (photoItem in state.photos) {
        if (photoItem.url == item.url && photoItem.time == item.time) {
          break
        }
        taskIndex++
      }
      viewModel.reUploadPhoto(
        item.path,
        item.url,
        taskIndex
      )
    }
  }

  /**
   * A path is turned into a content URI through FileProviderHelper, so results from the crop step
   * upload with both a path and a URI.
   */
  private fun onImageFileResult(imageFilePath: String?, selectMode: Int = -1) {
    val imageFile = imageFilePath?.let { File(it) }
    onImageFileResult(imageFilePath, FileProviderHelper.getFileUri(requireContext(), imageFile)?.toString(), selectMode)
  }

  /**
   * Every picker, camera and crop result ends here, and selectMode is not passed on.
   */
  private fun onImageFileResult(imagePath: String?, imageUri: String?, selectMode: Int = -1) {
    viewModel.uploadPhoto(imagePath, imageUri)
  }
}
