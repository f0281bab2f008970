/*
 * Lets the current user edit their name, bio, birthday, avatar and a photo wall of up to nine
 * items, and saves them through ProfileViewModel. initViews wires the views and text watchers,
 * then bindUserInfo fills them from ProfileModule's current user. Every edit ends in
 * refreshUpdateState, which compares the screen against the initialUserInfo and savedPhotos
 * snapshots and turns the save icon on or off. Image picks leave through selectImageObserver
 * tagged "1" for avatar or "2" for photo wall and return into applyImageResult. Saving writes the
 * fields into userInfo and calls updateUserInfo, and the outcome comes back through the observed
 * profileViewModel.userInfo into handleSaveResult.
 */
package com.calviren.misu.profile.userprofile

import android.app.DatePickerDialog
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.data.json.gson
import com.calviren.frame.imageselect.SelectImageLifecycleObserver
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import app.resource.ResourceUtils
import app.result.Result2
import app.ui.toast.showFailure
import app.ui.toast.showToastRes
import app.ui.toast.showToastResWithDuration
import app.ui.decoration.EdgeInsetItemDecoration
import app.util.formatBirthday
import app.util.UiHelper
import app.navigation.ImageRouter
import profile.module.ProfileModule
import app.profile.binding.EditProfileBinding
import app.profile.data.ProfileEditPhotoItemData
import app.profile.giftwall.GiftWallAdapter
import j.m.c.o0.t.touch.ProfileItemTouchCallback
import app.profile.viewmodel2.ProfileViewModelFactory
import app.frame.ui.helper.ActivityInitHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Caps the name field at 28 characters and keeps its counter in step while the field is enabled,
 * and reports every change to the activity.
 */
class NameTextWatcher(private val activity: EditProfileActivity) :
    InvocationHandler, TextWatcher {
    /**
     * A proxy of TextWatcher whose calls all land in invoke below, which does nothing, so
     * beforeTextChanged and onTextChanged, which forward here, have no effect.
     */
    private val proxy: TextWatcher = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf<Class<*>>(TextWatcher::class.java), this
    ) as TextWatcher

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        proxy.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        proxy.onTextChanged(s, start, before, count)
    }

    /**
     * setText inside this callback fires this watcher again with the cut text. Example: pasting up
     * to 30 characters sets the first 28, the nested call finds 28 and only updates the counter,
     * then this call puts the cursor at 28 and writes 28 again.
     */
    override fun afterTextChanged(s: Editable) {
        // While the field is disabled, as when bindUserInfo fills it, there is no cap and no
        // counter update, but the save state is still refreshed.
        if (activity.requireBinding().etName.isEnabled) {
            var length = s.length
            val maxLength = 28
            if (length > maxLength) {
                // 如果超过限制，截取前 maxLength 个字符
                activity.requireBinding().etName.setText(s.subSequence(0, maxLength))
                length = maxLength
                // 将光标移动到字符串的末尾
                Selection.setSelection(activity.requireBinding().etName.text, maxLength)
            }
            activity.requireBinding().editNameCount.setText(
                ResourceUtils.getString(
                    R.string.profile_name_edit_num,
                    length
                )
            )
        }
        activity.refreshUpdateState()
    }
}

/**
 * Same scheme as NameTextWatcher for the bio field, with a limit of 280 characters and its own
 * counter.
 */
class BioTextWatcher(private val activity: EditProfileActivity) :
    InvocationHandler, TextWatcher {
    private val proxy: TextWatcher = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf<Class<*>>(TextWatcher::class.java), this
    ) as TextWatcher

    /**
     * When it cuts the text, setText re-enters this callback, as in NameTextWatcher.
     */
    override fun afterTextChanged(s: Editable) {
        if (activity.requireBinding().etAddBio.isEnabled) {
            var length = s.length
            val maxLength = 280
            if (length > maxLength) {
                // 如果超过限制，截取前 maxLength 个字符
                activity.requireBinding().etAddBio.setText(s.subSequence(0, maxLength))
                length = maxLength
                // 将光标移动到字符串的末尾
                Selection.setSelection(activity.requireBinding().etAddBio.text, maxLength)
            }
            activity.requireBinding().tvAddBioNum.setText(
                ResourceUtils.getString(
                    R.string.profile_bio_edit_num,
                    length
                )
            )
        }
        activity.refreshUpdateState()
    }

    /**
     * Forwards to the proxy, whose invoke ignores the call.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        proxy.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        proxy.onTextChanged(s, start, before, count)
    }

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
    }
}

/**
 * Acts as DragListener for the photo wall's ItemTouchHelper and as PhotoListener for
 * GiftWallAdapter, so drags, deletes, adds and clicks on photo items all edit photos here.
 */
class EditProfileActivity : BaseActivity(), ProfileItemTouchCallback.DragListener, GiftWallAdapter.PhotoListener {
    /**
     * Inflated once on first access without synchronization; initViews attaches its root with
     * setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { EditProfileBinding.inflate(layoutInflater) }
    private val profileViewModel: ProfileViewModel by viewModels<ProfileViewModel> {
        ProfileViewModelFactory()
    }
    /**
     * Read from ProfileModule on first access; onSaveClick writes the edited fields into this
     * object before sending it.
     */
    private val userInfo: UserInfo? by lazy {
        ProfileModule.getCurrentUser()
    }
    /**
     * Snapshot taken when the activity is constructed; updateSaveState compares the screen against
     * it, and onSaveClick never writes into it.
     */
    private val initialUserInfo: UserInfo? = ProfileModule.getCurrentUser()?.copy()
    /**
     * Server-side path of a newly picked avatar; it stays null until one is picked, and any
     * non-null value counts as a change.
     */
    private var uploadedAvatarUrl: String? = null
    private var avatarUrl: String? = null
    private lateinit var itemTouchHelperCallback: ProfileItemTouchCallback
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Result of the last updateSaveState; onSaveClick does nothing while it is false.
     */
    private var profileChanged: Boolean = false
    /**
     * Epoch milliseconds of the last picked date, or null if none; when set it replaces
     * userInfo.birthday in comparisons and on save.
     */
    private var pickedBirthday: Long? = null
    /**
     * The source tag given to startSelectImage comes back as the first argument and picks the
     * branch in applyImageResult.
     */
    private val selectImageObserver: SelectImageLifecycleObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onImageSelected(source: String, resultCode: Int, imageUrl: String?, imageUri: String?) {
                handleImageResult(source, imageUrl, imageUri)
            }
        }
    }

    /**
     * After bindUserInfo it holds the same list instance as photos, so in-place edits to photos,
     * followed by a notify call, are what the recycler shows.
     */
    private val photoAdapter = MultiTypeAdapter()
    /**
     * Copy of photos taken right after loading; the baseline for photo changes.
     */
    private var savedPhotos = emptyList<ProfileEditPhotoItemData>()
    /**
     * When fewer than nine photos are loaded, index 0 is the add button item; the edits in this
     * class keep the list at nine items or fewer.
     */
    private var photos: MutableList<ProfileEditPhotoItemData> = mutableListOf()

    /**
     * Success shows a toast and closes the screen; the username-taken server code gets its own
     * message, other failures go to showFailure, and anything else, null included, gets the
     * generic failure toast.
     */
    private fun handleSaveResult(result: Result2<*>?) {
        Log.d("tag_profile", result.toString())
        // The progress dialog is closed first, whatever the outcome.
        dismissProgressDialog()
        when (result) {
            is Result2.Success<*> -> {
                showToastResWithDuration(R.string.profile_save_success, Toast.LENGTH_SHORT)
                finish()
            }
            is Result2.Failure -> {
                if (result.error.serverCode == ServerCode.UPDATE_USERNAME_USED.code)
                {
                    showToastRes(R.string.profile_username_used)
                } else {
                    showFailure(result)
                }
            }
            else -> {
                showToastResWithDuration(R.string.profile_save_fail, Toast.LENGTH_SHORT)
            }
        }
    }

    /** 引用日期选择器回调，统一收敛解析与 UI 同步。 */
    private fun onDatePicked(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Date takes years since 1900 and a zero-based month, the same month base DatePicker
        // supplies, so only the year is offset; the result is local midnight of that day.
        val date = Date(year - 1900, month, dayOfMonth)
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        requireBinding().tvBirthday.setText(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date))
        // The picked birthday is held locally until save. updateSaveState compares it
        // against the snapshot in initialUserInfo.
        pickedBirthday = date.time
        Log.d("TAG", "showWheelDatePicker: ${date.time}")
        refreshUpdateState()
    }

    internal fun requireBinding(): EditProfileBinding {
        return binding
    }

    /** 收起键盘，名称或简介失焦后都复用同一套关闭动作。 */
    private fun hideKeyboards() {
        hideKeyboard()
    }

    /** 标记资料变更，输入框变化时统一刷新右上角保存区。 */
    internal fun refreshUpdateState() {
        updateSaveState()
    }

    private fun handleImageResult(type: String, uploadedImageUrl: String?, localImageUri: String?) {
        applyImageResult(type, uploadedImageUrl, localImageUri)
    }

    private fun onNameEditClick(view: View) {
        startNameEdit()
    }

    private fun onBirthdayClick(view: View) {
        showDatePicker()
    }

    /**
     * Steps run in this order: gate on profileChanged, close the keyboard, stop if there is no
     * current user, reject an empty name, copy the fields into userInfo, then call the view model;
     * the reply arrives through initObserver.
     */
    private fun onSaveClick(view: View) {
        if (!profileChanged) return
        hideKeyboard()
        val userInfo = userInfo ?: return
        // Only a zero-length name is rejected; a name made of spaces passes.
        if (requireBinding().etName.text.toString().isEmpty()) {
            showToastResWithDuration(R.string.profile_no_input_name, Toast.LENGTH_SHORT)
            return
        }
        userInfo.profile = requireBinding().etAddBio.text.toString()
        userInfo.name = requireBinding().etName.text.toString()
        // The birthday keeps its loaded value unless a date was picked.
        pickedBirthday?.let { userInfo.birthday = it }
        showProgressDialog()
        // photos is passed as it stands, add button item included when present, and
        // uploadedAvatarUrl is null when no new avatar was picked.
        profileViewModel.updateUserInfo(userInfo, uploadedAvatarUrl, photos)
    }

    private fun onAvatarClick(view: View) {
        selectImageObserver.startSelectImage("1")
    }

    /** 类型 "1" 为头像，"2" 为照片墙。 */
    private fun applyImageResult(type: String?, uploadedImageUrl: String?, localImageUri: String?) {
        // A result missing either the uploaded path or the local URI is dropped without touching
        // any state.
        if (uploadedImageUrl.isNullOrEmpty() || localImageUri.isNullOrEmpty()) return
        if (type == "1") {
            uploadedAvatarUrl = uploadedImageUrl
            binding.ivAvatar.setImageUrl(localImageUri)
            Log.d("TAG", "initViews: $uploadedAvatarUrl")
        } else if (type == "2") {
            // New photos go to index 1, just after the add button. Example: [add, A, B] becomes
            // [add, new, A, B]; when the list holds one item, the add button, the new photo is
            // appended, which is also index 1.
            when {
                photos.size < 9 -> {
                    if (photos.size == 1) {
                        photos.add(ProfileEditPhotoItemData(photoUrl = null, photoUri = localImageUri, photoPath = uploadedImageUrl))
                    } else {
                        photos.add(1, ProfileEditPhotoItemData(photoUrl = null, photoUri = localImageUri, photoPath = uploadedImageUrl))
                    }
                    photoAdapter.notifyDataSetChanged()
                }
                // At 9 items, the add button at index 0 is replaced by the new photo, so the list
                // stays at 9.
                photos.size == 9 -> {
                    photos.removeAt(0)
                    photos.add(0, ProfileEditPhotoItemData(photoUrl = null, photoUri = localImageUri, photoPath = uploadedImageUrl))
                    photoAdapter.notifyDataSetChanged()
                }
            }
        }
        // Runs for both types, so an avatar pick alone enables save through uploadedAvatarUrl.
        refreshUpdateState()
        Log.d("TAG", "initViews: $photos")
    }

    /** 同步右上角保存图标状态。 */
    private fun setSaveEnabled(enabled: Boolean) {
        // Only changes the icon; onSaveClick checks profileChanged on its own.
        if (enabled) {
            binding.topBar.setRightCheckIconActive()
        } else {
            binding.topBar.setRightCheckIconDisable()
        }
    }

    /**
     * Opens on today's date, not on the stored birthday, and maxDate rules out future dates.
     */
    private fun showDatePicker() {
        val dataSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            onDatePicked(view, year, month, dayOfMonth)
        }
        // 创建DatePickerDialog并设置回调
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this, dataSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        // 显示DatePickerDialog
        datePickerDialog.show()
    }

    /** 将本地快照回显到界面，首屏就完成头像、昵称和列表初始化。 */
    private fun bindUserInfo() {
        // With no current user nothing is filled and photos stays empty, without even an add
        // button.
        val userInfo = userInfo ?: return
        avatarUrl = userInfo.url
        binding.ivAvatar.setImageUrl(userInfo.url)
        // The text watchers are already attached, so this setText and the bio one run through them
        // and refresh the save state before photos is filled.
        binding.etName.setText(userInfo.name)
        binding.editNameIcon.visibility = View.VISIBLE
        // Zero or a negative value means no birthday, and the field keeps its layout text.
        if (userInfo.birthday > 0) {
            binding.tvBirthday.text = formatBirthday(userInfo.birthday)
        }

        binding.etAddBio.setText(userInfo.profile)
        val listType = object : TypeToken<List<String>>() {}.type
        // gson.fromJson：JSON -> Java/Kotlin 对象
        val imageList = try {
            gson.fromJson<List<String>?>(userInfo.photoWall, listType)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: mutableListOf()
        val newPhotos = mutableListOf<ProfileEditPhotoItemData>()
        // The add button is added only when there is room. Example: 3 URLs give [add, u1, u2, u3];
        // 12 URLs give the first 9 with no add button.
        if (imageList.size < 9) {
            newPhotos.add(
                ProfileEditPhotoItemData(photoUrl = null, photoUri = null, photoPath = null, isAddBtn = true)
            )
        }
        val newImageList = if (imageList.size > 9) imageList.subList(0, 9) else imageList
        newImageList.forEach {
            newPhotos.add(
                ProfileEditPhotoItemData(photoUrl = it)
            )
        }
        photos = newPhotos
        // toList makes a separate list, so later edits to photos leave this baseline as loaded.
        savedPhotos = photos.toList()
        photoAdapter.items = photos
        photoAdapter.notifyDataSetChanged()
    }

    /**
     * Order matters: watchers are attached before bindUserInfo fills the fields, and the final
     * updateSaveState runs only after photos and savedPhotos hold the loaded values, replacing the
     * result of the earlier refreshUpdateState on empty fields.
     */
    override fun initViews() {
        super.initViews()
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        // Back leaves without saving and without asking.
        binding.topBar.backCallback = {
            hideKeyboards()
            finish()
        }
        binding.topBar.getRightView().rotationY = 0F
        binding.topBar.setRightCheckIconDisable()
        refreshUpdateState()
        binding.topBar.setTitle(userInfo?.name ?: "")
        binding.nameLayout.setOnClickListener {
            onNameEditClick(it)
        }
        binding.tvBirthday.setOnClickListener {
            onBirthdayClick(it)
        }
        binding.topBar.getRightView().setOnClickListener {
            onSaveClick(it)
        }
        binding.etName.addTextChangedListener(NameTextWatcher(this))
        binding.etAddBio.addTextChangedListener(BioTextWatcher(this))
        binding.avatarCoverLayout.setOnClickListener {
            onAvatarClick(it)
        }
        // GiftWallAdapter gets this activity as its PhotoListener, so delete, add and click on
        // items call back into this class.
        photoAdapter.register(
            GiftWallAdapter(this)
        )

        binding.photoRecycler.apply {
            adapter = photoAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(EdgeInsetItemDecoration(4, 20f, 20f))
        }
        // The callback reports drags to onMoved through DragListener.
        itemTouchHelperCallback = ProfileItemTouchCallback(this, photoAdapter)
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.photoRecycler)
        bindUserInfo()
        // Adding the observer is what first creates the lazy selectImageObserver.
        lifecycle.addObserver(selectImageObserver)
        updateSaveState()
    }

    override fun initObserver() {
        // Each emitted value is a save result.
        profileViewModel.userInfo.observe(this) {
            handleSaveResult(it)
        }
    }

    /**
     * Enabling the field is what lets NameTextWatcher cap and count; the counter is set here once
     * because the watcher only updates it on the next change.
     */
    private fun startNameEdit() {
        val text = requireBinding().etName.text
        requireBinding().etName.isEnabled = true
        requireBinding().etName.setSelection(text.length)
        requireBinding().etName.requestFocus()
        UiHelper.showKeyboard(binding.etName)
        binding.editNameIcon.visibility = View.GONE
        binding.editNameCount.visibility = View.VISIBLE
        binding.etName.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.black))
        binding.editNameCount.text = ResourceUtils.getString(R.string.profile_name_edit_num, text.length)
    }

    /**
     * Moves the item within the list shared with the adapter, then notifies the adapter of the
     * move.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition >= 0 && toPosition >= 0 && fromPosition <= photos.size && toPosition <= photos.size) {
            val item = photos.removeAt(fromPosition)
            photos.add(toPosition, item)
            photoAdapter.notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onDragEnd() = Unit

    /**
     * hasAddItem is read before removal; if there was no add button, the list was full, so one is
     * put back at index 0. Example: nine photos, delete index 4, leaving eight photos plus the add
     * button, still nine items.
     */
    override fun onPhotoDelete(position: Int) {
        if (position !in photos.indices) return
        val hasAddItem = photos.firstOrNull()?.isAddBtn == true
        photos.removeAt(position)
        photoAdapter.notifyItemRemoved(position)
        if (!hasAddItem) {
            photos.add(0, ProfileEditPhotoItemData(photoUrl = null, photoUri = null, photoPath = null, isAddBtn = true))
            photoAdapter.notifyItemInserted(0)
        }
        refreshUpdateState()
    }

    override fun onPhotoAdd() {
        selectImageObserver.startSelectImage("2")
    }

    /**
     * The preview shows only real photos, using photoUrl for loaded ones and photoUri for newly
     * picked ones; the index drops by one when the add button leads, so tapping position 3 in
     * [add, A, B, C] opens C at index 2.
     */
    override fun onPhotoClick(position: Int) {
        val list = photos
            .filter { it.isAddBtn == false }
            .map {
                it.photoUrl ?: it.photoUri ?: ""
            }
        ImageRouter.openPreview(
            activity = this,
            imageUriList = list,
            // 添加按钮位于列表首位时，预览下标需减一
            index = if (photos.first().isAddBtn == true) position - 1 else position,
            ownerUid = ProfileModule.cachedUid
        )
    }

    /** 输入框去焦点并收起键盘。 */
    private fun hideKeyboard() {
        binding.etName.clearFocus()
        binding.etAddBio.clearFocus()
        UiHelper.hideKeyboard(binding.etName)
        UiHelper.hideKeyboard(binding.etAddBio)
    }

    /** 用初始快照比较当前内容，只有真实变更才启用右上角保存入口。 */
    private fun updateSaveState() {
        // Any selected avatar counts as a change. Photos are compared by count, photoUrl and add
        // button in order, so reordering, or a photo in the add button's place, is a change too.
        fun isUserProfileUpdate(): Boolean {
            // False only when every check holds; a null snapshot always counts as changed, and the
            // birthday check uses the picked date if any, else the loaded one.
            val profileUpdate =
                if (
                    initialUserInfo != null &&
                    initialUserInfo.name == binding.etName.text.toString() &&
                    initialUserInfo.birthday == (pickedBirthday ?: userInfo?.birthday) &&
                    initialUserInfo.profile == binding.etAddBio.text.toString() &&
                    photos.size == savedPhotos.size &&
                    photos.indices.all { index -> photos[index].photoUrl == savedPhotos[index].photoUrl &&
                        photos[index].isAddBtn == savedPhotos[index].isAddBtn } &&
                    uploadedAvatarUrl == null
                ) {
                    false
                } else {
                    true
                }
            Log.d("TAG", "isUserProfileUpdate: profile update : $profileUpdate")
            return profileUpdate
        }
        // The stored flag and the icon state are set together, so they never disagree after this
        // call.
        this.profileChanged = isUserProfileUpdate()
        setSaveEnabled(profileChanged)
    }
}
