/*
 * Lets the user pick one PNG or JPEG image from device storage, grouped by parent folder, or take
 * a new photo, and then either crop it or open a preview before returning the result. Once storage
 * permission is granted, startImageSelection builds the grid and folder adapters. scanImages then
 * reads MediaStore off the main thread into imagesByFolder, and onScanFinished turns that map into
 * imageFolders and shows the first folder. Taps on images or the camera tile reach three result
 * observers registered in initObservers, and their callbacks finish the activity through
 * finishWithResult with the source, path and URI extras. cameraOutputFile is named when
 * initObservers runs, while clipOutputFile is set each time a crop starts and is read when the
 * crop returns.
 */
package com.calviren.frame.imageselect

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.imageselect.clip.ClipImageLifecycleObserver
import com.calviren.frame.imageselect.clip.ClipParamData
import com.calviren.frame.imageselect.clip.avatarClipParam
import com.calviren.frame.imageselect.selectpreview.SelectPreviewLifecycleObserver
import com.calviren.frame.imageselect.takePhoto.TakePhotoLifecycleObserver
import com.calviren.frame.permission.PermissionUtils
import com.calviren.frame.storage.file.FilePath
import j.m.a.m.binding.ImageSelectBinding
import app.imageselect.folder.FolderItem
import app.imageselect.folder.ImageFolderInfo
import app.imageselect.folder.SelectImageInfo
import app.imageselect.folder.SelectImageItemData
import app.imageselect.folder2.FolderAdapter
import app.imageselect.folder2.MediaAdapter
import app.ui.binder.HeightItemBinder
import app.ui.binder.HeightItemData
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import app.util.FileProviderHelper
import app.log.Logger2
import app.resource.ResourceUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 相册选择页面
 *
 * 初始化顺序
 *
 * 1、初始化页面
 * 2、请求读取SD卡权限，有权限后扫描所有图片的路径
 * 3、初始化得到的图片和文件夹数据
 * 4、拍照时先请求拍照的权限
 *
 * 拍照的输出文件在页面创建的时候就生成好了，用户点击的时候直接使用
 */
class ImageSelectActivity : BaseActivity() {

    /**
     * The NONE mode skips locking, so access is expected from the main thread, where initViewModel
     * first reads it to set the content view.
     */
    val binding: ImageSelectBinding by lazy(LazyThreadSafetyMode.NONE) { ImageSelectBinding.inflate(layoutInflater) }
    /**
     * These two adapters and gridLayoutManager are assigned only in initSelectViews; touching them
     * before startImageSelection throws UninitializedPropertyAccessException.
     */
    private lateinit var imageFolderListAdapter: MultiTypeAdapter
    private lateinit var selectImageListAdapter: MultiTypeAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * The three observers are assigned in initObservers, which initViewModel runs before any click
     * can reach them.
     */
    private lateinit var clipImageObserver: ClipImageLifecycleObserver
    private lateinit var takePhotoObserver: TakePhotoLifecycleObserver
    private lateinit var selectPreviewObserver: SelectPreviewLifecycleObserver

    /**
     * 拍照输出文件
     */
    private var cameraOutputFile: File? = null

    /**
     * 裁剪后的输出文件，谨慎使用
     */
    private var clipOutputFile: File? = null

    /**
     * 识别来源
     */
    private var source: String = ""

    /**
     * 是否已扫描过图片
     */
    private var imagesScanned = false

    /**
     * 是否正在请求存储权限
     */
    private var requestingStoragePermission = false

    /**
     * Built on first need and then reused, so repeated onResume checks reuse one dialog instead of
     * creating new ones.
     */
    private var permissionDialog: CommonDialog? = null

    /**
     * Read from the intent in onPreCreate; when non-null, every chosen or captured image goes to
     * cropping instead of preview.
     */
    private var clipParamData: ClipParamData? = null

    /**
     * 选中图片列表
     */
    private var selectedImages: MutableList<SelectImageInfo> = ArrayList()

    /**
     * 文件夹 --- 图片列表
     */
    private val imagesByFolder: HashMap<String, MutableList<SelectImageInfo>> = HashMap()
    /**
     * Filled by buildFolders: an all-photos entry plus one entry per non-empty folder, sorted by
     * image count with the largest first.
     */
    private val imageFolders: MutableList<ImageFolderInfo> = ArrayList()

    companion object {
        private const val TAG = "ImageSelectActivity"
    }

    override fun initViewModel() {
        super.initViewModel()
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)

        // Observers go first, so cameraOutputFile is named and the result callbacks exist before
        // permission handling can start the grid.
        initObservers()
        requestStoragePermission()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // A missing "source" extra becomes an empty string, so later comparisons with "photo" are
        // false.
        source = intent.getStringExtra("source").orEmpty()
        clipParamData = intent.getParcelableExtra("key_clip_param_data")
    }

    override fun onBackPressed() {
        // Back first closes an open folder panel, and only a second press leaves the screen.
        if (binding.imageFolderCl.visibility == View.VISIBLE) {
            hideFolderList()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the check while a permission prompt is pending, because the prompt can pause and
        // resume the activity, and once a scan has started. Otherwise, after a return from app
        // settings, a newly granted permission starts selection and a refusal shows the dialog
        // again.
        if (requestingStoragePermission || imagesScanned) {
            return
        }
        if (PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startImageSelection()
        } else {
            showPermissionDeniedDialog()
        }
    }

    fun requestStoragePermission() {
        // Set before the check so an onResume during the system prompt returns early; the result
        // callback clears it whether or not permission was granted.
        requestingStoragePermission = true
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.createPermissionRequest(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ granted: Boolean ->
                    requestingStoragePermission = false
                    if (granted) {
                        startImageSelection()
                    } else {
                        showPermissionDeniedDialog()
                    }
                }, { Logger2.e(TAG, "getRxPermissions error") })
        } else {
            requestingStoragePermission = false
            startImageSelection()
        }
    }

    fun startImageSelection() {
        // Set before initSelectViews so that an onResume arriving during the scan returns early.
        // initSelectViews must run before scanImages, because onScanFinished uses the lateinit
        // adapters that initSelectViews creates.
        imagesScanned = true
        initSelectViews()
        scanImages()
    }

    /**
     * 显示文件夹内的图片列表
     */
    fun showFolder(folderItem: ImageFolderInfo) {
        // The folder panel closes first, so picking an entry from it leaves only the grid visible.
        hideFolderList()
        binding.imageDirNameTv.text = folderItem.folderName.orEmpty()
        if (folderItem.folders != null) {
            // The cast requires a mutable list; selectedImages then points at the folder's own
            // list object rather than a copy.
            selectedImages = folderItem.folders as MutableList<SelectImageInfo>
            val images: MutableList<Any> = ArrayList()
            for (imageInfo in selectedImages) {
                images.add(SelectImageItemData(imageInfo))
            }
            // Row 0 is the camera tile (null image, flag true), and the last row is a 32dp spacer.
            // A folder of n images gives n + 2 rows, for example 10 images give 12 rows, and an
            // empty one 2 rows. A folder with a null list leaves the current grid unchanged.
            images.add(0, SelectImageItemData(null, true))
            images.add(HeightItemData(DisplayUtils.dp(32f)))
            // The whole item list is replaced, so the full-refresh notification is used.
            selectImageListAdapter.items = images
            selectImageListAdapter.notifyDataSetChanged()
        }
    }

    private fun finishWithFile(filePath: String?, result: Int) {
        // A null path becomes a null File, and a null URI from getFileUri leaves the uri extra
        // null.
        val outputFile = if (filePath == null) {
            null
        } else {
            File(filePath)
        }
        val fileUri = FileProviderHelper.getFileUri(this, outputFile)
        finishWithResult(filePath, fileUri?.toString(), result)
    }

    private fun finishWithResult(filePath: String?, fileUri: String?, result: Int) {
        val intent = Intent()
        intent.putExtra("source", source)
        intent.putExtra("select_image_path", filePath)
        intent.putExtra("select_image_uri", fileUri)
        // The result code is passed through unchanged from the crop or preview callback.
        setResult(result, intent)
        finish()
    }

    fun onImageClick(imageItem: SelectImageInfo?) {
        // With a null imageItem, startClip returns at once, while the preview branch launches with
        // a null path and URI.
        if (clipParamData != null) {
            // 1、选择图片后，有裁剪需求，执行裁剪流程
            startClip(imageItem)
        } else {
            // 2、选择图片后，无裁剪需求，进入预览
            selectPreviewObserver.launchSelectPreview(imageItem?.filePath, imageItem?.uri, source)
        }
    }

    private fun onScanFinished() {
        Logger2.d(TAG, "onScannerFinish")
        buildFolders()
        // After buildFolders, imageFolders always holds at least the all-photos entry. With zero
        // images, that entry is shown as a grid of just the camera tile and the spacer.
        if (imageFolders.isNotEmpty()) {
            showFolder(imageFolders[0])
        }
    }

    fun onTakePhotoClicked() {
        // 3、点击拍照后，请求权限逻辑，封装到拍照方法内
        takePhotoWithPermission()
    }

    fun scanImages() {
        // lifecycleScope resumes on the main thread, so only the block inside withContext runs on
        // the IO dispatcher and onScanFinished touches views safely.
        lifecycleScope.launch {
            withContext(Dispatcher.ioDispatcher) {
                try {
                    // Only PNG and JPEG rows match, in ascending DATE_MODIFIED order; buildFolders
                    // re-sorts them newest first.
                    val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val contentResolver = contentResolver
                    val cursor = contentResolver.query(
                        queryUri,
                        null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        arrayOf("image/png", "image/jpeg"),
                        MediaStore.Images.Media.DATE_MODIFIED
                    )
                    // Returning here leaves only the withContext block, so onScanFinished still
                    // runs and shows the empty all-photos entry.
                    if (cursor == null) {
                        Logger2.e(TAG, "get cursor error.")
                        return@withContext
                    }
                    while (cursor.moveToNext()) {
                        val filePath: String?
                        val lastUpdateTime: Long
                        val uri: Uri
                        try {
                            // Any exception reading one row's columns is logged and only that row
                            // is skipped; the loop goes on with the next.
                            filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                            lastUpdateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
                            val imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                            // The content URI is built from the row's _ID so the picked image can
                            // also be opened by URI, not just by file path.
                            uri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                imageId.toLong()
                            )
                        } catch (e: Exception) {
                            Logger2.e(TAG, "scanImages error:" + e.message)
                            continue
                        }
                        if (filePath == null) continue
                        val file = File(filePath)
                        val imageInfo = SelectImageInfo(filePath, uri.toString(), lastUpdateTime)
                        // Grouping uses only the parent directory's name, so directories with the
                        // same name in different places share one entry; a path with no parent
                        // goes under "/".
                        val parentFolderName = file.parentFile?.name ?: "/"
                        val folderImageInfos = imagesByFolder[parentFolderName]
                        if (folderImageInfos == null) {
                            imagesByFolder[parentFolderName] = mutableListOf(imageInfo)
                        } else {
                            folderImageInfos.add(imageInfo)
                        }
                    }
                    cursor.close()
                } catch (e: Exception) {
                    // An exception outside the per-row handling ends the scan, keeping the rows
                    // already grouped.
                    Logger2.e(TAG, "scanImages exception", e)
                }
            }
            // Runs on the main thread after the IO work completes, whether or not the query
            // succeeded.
            onScanFinished()
        }
    }

    fun showFolderList() {
        binding.imageFolderCl.visibility = View.VISIBLE
        // The panel's items are rebuilt from imageFolders each time it opens.
        val images: MutableList<Any> = ArrayList()
        for (imageFolder in imageFolders) {
            images.add(FolderItem(imageFolder))
        }
        imageFolderListAdapter.items = images
    }

    fun hideFolderList() {
        binding.imageFolderCl.visibility = View.GONE
    }

    fun initObservers() {
        clipImageObserver = object : ClipImageLifecycleObserver(activityResultRegistry) {
            override fun onClipResult(result: Int) {
                // A cancelled crop keeps the user on this screen. Any other result finishes with
                // clipOutputFile, which was set just before the crop launched.
                if (result == RESULT_CANCELED) {
                    return
                }
                val outputFile = clipOutputFile
                finishWithFile(outputFile?.absolutePath, result)
            }
        }
        lifecycle.addObserver(clipImageObserver)

        // The name uses the current time in milliseconds; if takePhotoImagePath is null,
        // cameraOutputFile stays null and the camera tile does nothing.
        FilePath.takePhotoImagePath?.also {
            cameraOutputFile = File(it, System.currentTimeMillis().toString() + ".jpg")
        }
        takePhotoObserver = object : TakePhotoLifecycleObserver(activityResultRegistry) {
            override fun onPhotoResult(result: Int) {
                Logger2.i(TAG, "takePhotoObserver onResult: $result")
                // A cancelled or failed capture leaves the user on the grid with no change.
                if (result != RESULT_OK) {
                    return
                }
                onTakePhotoSuccess()
            }
        }
        lifecycle.addObserver(takePhotoObserver)

        selectPreviewObserver = object : SelectPreviewLifecycleObserver(activityResultRegistry) {
            override fun onImageSelected(source: String, result: Int, path: String?, uri: String?) {
                // Leaving the preview without confirming returns to the grid instead of finishing.
                if (result != RESULT_OK) {
                    return
                }
                finishWithResult(path, uri, result)
            }
        }
        lifecycle.addObserver(selectPreviewObserver)
    }

    fun takePhotoWithPermission() {
        // 拍照，确认拍照权限
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Both branches launch only when cameraOutputFile was named in initObservers; a denied
            // camera permission just does nothing.
            cameraOutputFile?.also { takePhotoObserver.takePhoto(it) }
        } else {
            PermissionUtils.createPermissionRequest(this)
                .request(Manifest.permission.CAMERA)
                .subscribe({ granted: Boolean ->
                    if (granted) {
                        cameraOutputFile?.also { takePhotoObserver.takePhoto(it) }
                    }
                }, { Logger2.e(TAG, "getRxPermissions error") })
        }
    }

    fun initSelectViews() {
        binding.backIv.setOnClickListener { finish() }
        binding.imageFolderCl.setOnClickListener { hideFolderList() }
        binding.expandDirClickArea.setOnClickListener {
            if (binding.imageFolderCl.visibility == View.GONE) {
                showFolderList()
            } else {
                hideFolderList()
            }
        }
        // 图片列表
        selectImageListAdapter = MultiTypeAdapter()
        // 图片列表 - 图片
        selectImageListAdapter.register(SelectImageItemData::class.java, MediaAdapter(this))
        // 图片列表 - 底部高度
        selectImageListAdapter.register(HeightItemData::class.java, HeightItemBinder())

        // 文件夹列表
        imageFolderListAdapter = MultiTypeAdapter()
        // 文件夹列表 - 文件夹
        imageFolderListAdapter.register(FolderItem::class.java, FolderAdapter(this))

        // Three columns: every image cell and the camera tile take one column each.
        gridLayoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The spacer takes the full row. For example, 10 images plus the camera tile fill
                // 11 cells, which is three full rows and one row of two, and the spacer then sits
                // alone below them.
                return if (selectImageListAdapter.items[position] is HeightItemData) {
                    3
                } else {
                    1
                }
            }
        }
        with(binding.imageListRv) {
            layoutManager = gridLayoutManager
            // The same 4dp value is passed for both spacing arguments of the three-column
            // decoration.
            val space = DisplayUtils.dp(4f)
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    space,
                    space,
                    true
                )
            )
            adapter = selectImageListAdapter
        }

        with(binding.imageFolderRv) {
            layoutManager = LinearLayoutManager(this@ImageSelectActivity)
            adapter = imageFolderListAdapter
        }
    }

    fun showPermissionDeniedDialog() {
        if (permissionDialog == null) {
            // The positive button opens app settings, and on return onResume checks the permission
            // again; the negative button closes the screen.
            permissionDialog = CommonDialog.Builder()
                .setMessage(ResourceUtils.getString(R.string.image_select_permission_no_granted))
                .setOnPositive { PermissionUtils.openAppSettings(this) }
                .setOnNegative { finish() }
                .setDismissAfterClick(true)
                .build()
        }
        // The check keeps one dialog from being shown twice when onResume and a permission refusal
        // both call this.
        if (permissionDialog?.isShowing() != true) {
            permissionDialog?.show(supportFragmentManager, "permissionNoGrant")
        }
    }

    fun buildFolders() {
        // The all-photos entry starts with an empty list and a zero count, and the loop below adds
        // every folder's images and count to it.
        val allFolder = ImageFolderInfo(
            ArrayList<SelectImageInfo>(),
            null,
            getString(R.string.imageselect_all_photos),
            0
        )
        for ((key, value) in imagesByFolder) {
            if (value.isEmpty()) {
                continue
            }
            val folderInfo = ImageFolderInfo()
            folderInfo.folderName = key
            // Sorts newest first. For example, with c1 at 100 and c2 at 250 the result is 150,
            // which is positive, so the image at 250 comes first.
            value.sortWith(Comparator { c1: SelectImageInfo?, c2: SelectImageInfo? ->
                ((c2?.lastUpdateTime ?: 0L) - (c1?.lastUpdateTime ?: 0L)).toInt()
            })
            folderInfo.folders = value
            folderInfo.imageCount = value.size
            // The empty-list skip above guarantees index 0 exists, so each folder's cover is its
            // newest image.
            folderInfo.coverUri = value[0].uri
            // The all-photos list is joined folder by folder in map order, so it is sorted only
            // within each folder's block.
            allFolder.folders?.addAll(value)
            allFolder.imageCount = allFolder.imageCount + folderInfo.imageCount
            imageFolders.add(folderInfo)
        }
        // getOrNull leaves the cover null when no images were found.
        allFolder.coverUri = allFolder.folders?.getOrNull(0)?.uri
        imageFolders.add(0, allFolder)

        // 文件夹按图片数量倒序排列
        if (imageFolders.size > 1) {
            // The all-photos count is the sum of all others, so it stays first. For folders of 5
            // and 3 the order is 8, 5, 3, and with one folder of 4 the stable sort keeps
            // all-photos ahead of the tied folder.
            imageFolders.sortWith(compareByDescending { it.imageCount })
        }
    }

    fun startClip(imageItem: SelectImageInfo?) {
        if (imageItem == null) {
            return
        }
        // A null item or path starts no crop, leaving the user on the grid.
        val filePath = imageItem.filePath ?: return
        // Without a configured crop directory, the app's internal files directory is used.
        val clipOutputPath = FilePath.clipImagePath ?: filesDir.absolutePath
        val clipFile = File(clipOutputPath, System.currentTimeMillis().toString() + ".jpg")
        clipOutputFile = clipFile
        // In the onImageClick path clipParamData is non-null, so avatarClipParam is not used
        // there; the last argument is true only when source equals "photo".
        clipImageObserver.startClipImage(
            filePath,
            clipFile.absolutePath,
            clipParamData ?: avatarClipParam,
            source == "photo"
        )
    }

    fun onTakePhotoSuccess() {
        /**
         * 空安全判断：cameraOutputFile 不为空，并且文件本身是存在的
         */
        if (cameraOutputFile?.exists() != true) {
            // A capture reported as successful still has no effect unless the output file exists
            // on disk.
            return
        }
        val clipParams = clipParamData
        // 拍照后需要裁剪，启动裁剪
        if (clipParams != null) {
            val clipOutputPath = FilePath.clipImagePath ?: filesDir.absolutePath
            val clipFile = File(clipOutputPath, System.currentTimeMillis().toString() + ".jpg")
            clipOutputFile = clipFile
            // Same crop launch as startClip, with the captured file as input and a fresh
            // time-named output file.
            clipImageObserver.startClipImage(
                cameraOutputFile?.absolutePath.orEmpty(),
                clipFile.absolutePath,
                clipParams,
                source == "photo"
            )
        } else {
            // 拍照后，不需要裁剪，进入预览
            val fileUri = FileProviderHelper.getFileUri(this, cameraOutputFile)
            // Without crop parameters, the captured photo goes to preview, and that preview's
            // callback decides whether the activity finishes.
            selectPreviewObserver.launchSelectPreview(cameraOutputFile?.absolutePath, fileUri?.toString(), source)
        }
    }

}
