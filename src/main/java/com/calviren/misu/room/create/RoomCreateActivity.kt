/*
 * Screen for creating a room: the user picks a cover image, types a name and chooses one of three
 * room types, and the view model is then asked to create the room. Each type click sets
 * selectedTypeId and subTypeOffset together, and createRoom sends both. The view model's result
 * LiveData drives the outcome. On success, or on a RoomAlreadyCreate failure that carries an id,
 * the room page opens; other failures show an error. For every emitted value the progress dialog
 * is dismissed and the shared create-button stat event is reported.
 */
package com.calviren.misu.room.create

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.log.Logger2
import app.result.LazyUtils
import app.result.Result2
import app.route.Router
import app.ui.toast.showFailure
import app.ui.toast.showToast
import app.resource.ResourceUtils
import app.room.binding.RoomCreateBinding
import app.room.factory.RoomViewModelFactory
import app.room.stat.RoomCreateEvent
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.imageselect.SelectImageLifecycleObserver
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.R
import com.calviren.misu.room.constant.RoomAlreadyCreate
import com.calviren.misu.room.create.stat.RoomCreateStatEvent
import com.calviren.misu.room.create.viewmodel.RoomCreateViewModel
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class RoomCreateActivity : BaseActivity() {

    companion object {
        private const val TAG = "tag_room_create"
    }

    /**
     * Inflated without synchronization on first use, which is the setContentView call in
     * initViewModel, so it must only be touched on the main thread.
     */
    private val binding: RoomCreateBinding by lazy(LazyThreadSafetyMode.NONE) {  RoomCreateBinding.inflate(layoutInflater) }

    private val viewModel: RoomCreateViewModel by viewModels {
        RoomViewModelFactory()
    }

    /**
     * Built on this activity's activityResultRegistry; the picked file paths go to setCover.
     */
    private val selectImageObserver: SelectImageLifecycleObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onImageSelected(
                source: String,
                resultCode: Int,
                originFile: String?,
                compressFile: String?
            ) {
                setCover(originFile, compressFile)
            }
        }
    }

    /**
     * Stays null until setCover receives two non-empty paths; createRoom will not proceed while it
     * is null or empty.
     */
    private var coverUrl: String? = null

    /**
     * secondTypeId and thirdTypeId are both 1, so the ludo and teen choices differ only by
     * subTypeOffset (6 versus 12). The defaults of type 0 with offset 0 match the room-chat
     * choice.
     */
    private var firstTypeId: Int = 0
    private val secondTypeId: Int = 1
    private val thirdTypeId: Int = 1
    private var selectedTypeId = firstTypeId
    private var subTypeOffset = 0

    /**
     * One instance is reused for every create attempt: createRoom sets the name, and the result
     * observer fills in the remaining fields and reports it.
     */
    private val createBtnClickStat by LazyUtils.lazyNone {
        RoomCreateStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(RoomCreateStatEvent.Btn.CREATE_ROOM)
        }
    }

    override fun reportPageShow() {
        super.reportPageShow()
        RoomCreateStatEvent(CommonEventValue.Action.SHOW).apply {
            page.set(RoomCreateStatEvent.Page.CREATE_ROOM)
        }.report()
    }

    override fun initViewModel() {
        applyNavigationBarColor(com.calviren.misu.R.color.black)
        setContentView(binding.root)
        binding.titleBackButton.setOnClickListener {
            RoomCreateStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.set(RoomCreateStatEvent.Btn.RETURN)
            }.report()
            finish()
        }
        binding.roomCover.setOnClickListener {
            selectImageObserver.startSelectImage()
        }
        // Callbacks not overridden here go to a no-op proxy
        binding.roomNameEdit.addTextChangedListener(object : TextWatcher by (Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher) {
            override fun afterTextChanged(s: Editable) {
                // The button state follows the untrimmed text, so a name of only spaces enables
                // the button but is then rejected by the trimmed check in createRoom. For the text
                // "abc" the counter shows the room_name_edit_num string formatted with 3.
                if (s.isEmpty()) {
                    binding.roomNameEditNum.visibility = View.INVISIBLE
                    binding.createButton.isEnabled = false
                } else {
                    binding.createButton.isEnabled = true
                    binding.roomNameEditNum.visibility = View.VISIBLE
                    binding.roomNameEditNum.text =
                        ResourceUtils.getString(R.string.room_name_edit_num, s.length)
                }
            }
        })
        binding.createButton.setOnClickListener {
            createRoom()
        }
        // Lets the image selector follow this activity's lifecycle.
        lifecycle.addObserver(selectImageObserver)
        binding.roomChatLayout.setOnClickListener {
            // Each type handler returns early when its choice is already active. Because the
            // second and third ids are equal, the check must also compare subTypeOffset, or ludo
            // and teen would look like the same selection.
            if (selectedTypeId == firstTypeId
                && subTypeOffset == 0
            ) {
                return@setOnClickListener
            }
            binding.roomChatLayout.setBackgroundResource(R.drawable.create_room_type_press)
            binding.ludoLayout.setBackgroundResource(R.drawable.create_room_type_normal)
            binding.teenLayout.setBackgroundResource(R.drawable.create_room_type_normal)
            selectedTypeId = firstTypeId
            subTypeOffset = 0
        }
        binding.ludoLayout.setOnClickListener {
            if (selectedTypeId == secondTypeId
                && subTypeOffset == 6
            ) {
                return@setOnClickListener
            }
            selectedTypeId = secondTypeId
            subTypeOffset = 6
            binding.roomChatLayout.setBackgroundResource(R.drawable.create_room_type_normal)
            binding.ludoLayout.setBackgroundResource(R.drawable.create_room_type_press)
            binding.teenLayout.setBackgroundResource(R.drawable.create_room_type_normal)
        }
        binding.teenLayout.setOnClickListener {
            if (selectedTypeId == thirdTypeId
                && subTypeOffset == 12
            ) {
                return@setOnClickListener
            }
            selectedTypeId = thirdTypeId
            subTypeOffset = 12
            binding.roomChatLayout.setBackgroundResource(R.drawable.create_room_type_normal)
            binding.ludoLayout.setBackgroundResource(R.drawable.create_room_type_normal)
            binding.teenLayout.setBackgroundResource(R.drawable.create_room_type_press)
        }
    }

    private fun setCover(originFile: String?, compressFile: String?) {
        // A partial result is ignored. The original path is kept for creation, and the compressed
        // path is only used as the preview.
        if (!originFile.isNullOrEmpty() && !compressFile.isNullOrEmpty()) {
            coverUrl = originFile
            binding.cameraIcon.setImageResource(com.calviren.misu.R.drawable.common_gray_camera_ic)
            binding.roomCover.setImageUrl(compressFile)
        }
    }

    private fun createRoom() {
        // The cover is checked before the name, so with both missing only the cover message shows.
        if (coverUrl.isNullOrEmpty()) {
            showToast(ResourceUtils.getString(R.string.room_create_cover_empty))
            return
        }
        val name = binding.roomNameEdit.text.toString().trim()
        if (name.isEmpty()) {
            showToast(ResourceUtils.getString(R.string.room_create_name_empty))
            return
        }
        // The result observer dismisses this dialog, whatever the outcome.
        showProgressDialog()
        createBtnClickStat.apply {
            roomName.set(name)
        }
        // The non-null assertion holds because the empty check above ran on the same thread just
        // before.
        viewModel.createRoom(coverUrl!!, name, selectedTypeId, subTypeOffset)
    }

    override fun initObserver() {
        viewModel.result.observe(this) {
            Logger2.info(TAG, "observeViewModel", it)
            dismissProgressDialog()
            // These defaults go into the stat event whenever a branch does not overwrite them, for
            // example on a null result.
            var roomId = 0L
            var pic: String? = ""
            var code = 200
            var statError = ""
            when (it) {
                is Result2.Success -> {
                    // The success data is a pair: first is the new room id, second is the picture
                    // value for the stat.
                    roomId = it.data.first
                    pic = it.data.second
                    showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_success))
                    Router.instance
                        .buildRequest(this, "/room")
                        .withParcelable(
                            "extra_enter_room_info",
                            EnterRoomInfo(roomId, JoinRoomFrom.ROOM_CREATE.from)
                        )
                        .withBoolean("extra_success_finish_activity", true)
                        .navigate()

                    // A second event is reported for success only, carrying the chosen type id and
                    // the new room id.
                    RoomCreateEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        typeField.set(selectedTypeId)
                        this.roomIdField.set(roomId)
                    }.report()
                }

                is Result2.Failure -> {
                    // The error's data counts as the picture only when it is a String; otherwise
                    // an empty string is used.
                    pic = (it.error.data as? String) ?: ""
                    code = it.error.serverCode
                    statError = it.error.statError
                    // An existing room opens without any failure message; if its roomId is null,
                    // nothing is shown at all.
                    if (it.error is RoomAlreadyCreate) {
                        (it.error as? RoomAlreadyCreate)?.roomId?.toLong()?.let { id ->
                            Router.instance
                                .buildRequest(this, "/room")
                                .withParcelable(
                                    "extra_enter_room_info",
                                    EnterRoomInfo(id, JoinRoomFrom.ROOM_CREATE.from)
                                )
                                .withBoolean("extra_success_finish_activity", true)
                                .navigate()
                        }
                    } else {
                        showFailure(it)
                    }
                }
                // A null value only dismisses the dialog and reports the stat with the defaults.
                null -> {}
            }
            // Reported for every emitted value. The result is FAILED for anything but Success,
            // including null.
            createBtnClickStat.apply {
                this.pic.set(pic)
                result.set(
                    if (it is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
                )
                // This stays 0 for every failure, even when RoomAlreadyCreate opened an existing
                // room.
                this.roomId.set(roomId)
                this.code.set(code)
                error.set(statError)
            }.report()
        }
    }

}
