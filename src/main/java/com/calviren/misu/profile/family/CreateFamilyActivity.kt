/*
 * Lets the user create a family or edit an existing one, picked by mode: 0 creates, and 1 edits
 * the family given by familyId. The form collects an avatar through SelectImageLifecycleObserver,
 * a name, a taillight tag, an announcement and a join-review choice taken from a popup. Confirm
 * checks the fields and then hands them to FamilyViewModel. The view model's familyOperation
 * result returns through handleCreateResult, which either opens the family details and finishes or
 * shows an alert chosen by the error alias. In edit mode the current family is fetched in
 * initListener and applied by handleFamilyInfo; in create mode the form is stored in familyManager
 * on destroy and restored in initViews.
 */
package com.calviren.misu.profile.family

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.imageselect.SelectImageLifecycleObserver
import com.calviren.misu.profile.R
import app.navigation.Router as FamilyDetailRouter
import app.profile.dto.errorMessages
import app.profile.binding.FamilyCreateBinding
import app.profile.binding.ProfileFamilyReviewBinding
import family.data.CreateFamilyResult
import family.data.EmojiLengthFilter
import family.data.FamilyInfo
import family.data.createPopup
import app.profile.viewmodel2.ProfileViewModelFactory
import app.resource.ResourceUtils
import app.ui.util.setOnThrottledClickDelayed
import app.result.ApiError
import app.result.Result2 as Result
import app.result.lazyNone
import app.network.model.ApiResponse
import app.route.Router
import app.ui.input.ByteLimitWatcher
import app.ui.toast.showFailure
import app.ui.toast.showToast
import app.ui.view.hide
import app.ui.view.show
import app.util.formatCountOneDecimal
import app.util.DisplayUtils.isRtl
import com.qmuiteam.qmui.widget.popup.QMUIPopup as Popup
import app.frame.ui.helper.ActivityInitHelper

class CreateFamilyActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { FamilyCreateBinding.inflate(layoutInflater) }
    /**
     * Inflated once with no parent, and the same root view is reused by every popup that
     * showReviewPopup builds.
     */
    private val reviewPopBinding by lazyNone {
        ProfileFamilyReviewBinding.inflate(
            LayoutInflater.from(
                this
            ),
            null,
            false
        )
    }
    private val familyViewModel by viewModels<FamilyViewModel>(
        factoryProducer = { ProfileViewModelFactory() }
    )
    /**
     * Holds the join-review choice that is sent with create and update. The popup, the restored
     * draft and the fetched family info all overwrite it.
     */
    private var needReview = true
    /**
     * Built once per activity. Gray marks the currently selected option in the review popup and
     * white marks the other one.
     */
    private val grayBackground = DrawableBuilder().rectangle()
        .solidColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_F3F5F6))
        .build()
    private val whiteBackground = DrawableBuilder().rectangle()
        .solidColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_FFFFFF))
        .build()
    /**
     * Local path of the image the user picked. Create mode requires it, and both create and update
     * send it.
     */
    private var avatarPath: String? = null
    /**
     * Used for display and stored in the draft, but never passed to the view model.
     */
    private var avatarUri: String? = null
    /**
     * Set only from fetched family info, so edit mode can pass the avatar check without a newly
     * picked image.
     */
    private var avatarUrl: String? = null

    /**
     * -1 means no family. Fetching needs a value above 0, updateFamily needs 0 or more, and
     * navigation prefers this id when it is above 0.
     */
    var familyId: Long = -1

    /**
     * Only a value above 0 shows a coin price on the button; -1 or 0 shows the free label.
     */
    var coinCost: Long = -1

    private val selectImageObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onImageSelected(
                source: String,
                resultCode: Int,
                path: String?,
                url: String?
            ) {
                // The picker's url argument becomes avatarUri here, not avatarUrl.
                setAvatar(path, url)
            }
        }
    }

    /**
     * 0 means create and 1 means edit. The value at the moment initViews, initListener, confirm,
     * result handling and onDestroy run decides which branch each of them takes.
     */
    var mode: Int = 0

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    override fun initViews() {
        super.initViews()
        ActivityInitHelper.init(this)
        setContentView(binding.root)

        if (isRtl()) {
            binding.etFamilyName.textDirection = View.TEXT_DIRECTION_RTL
            binding.etFamilyTaillight.textDirection = View.TEXT_DIRECTION_RTL
            binding.etFamilyAnnouncement.textDirection = View.TEXT_DIRECTION_RTL
        }

        // The taillight gets both this filter with 8 and a watcher with a limit of 16 below, so
        // both limits apply to the same field.
        binding.etFamilyTaillight.filters = arrayOf<InputFilter>(EmojiLengthFilter(8))
        lifecycle.addObserver(selectImageObserver)
        binding.clHead.setOnClickListener {
            selectImageObserver.startSelectImage()
        }
        // Each watcher gets its field and a limit (20, 16 or 500) and writes its callback value
        // into the matching counter through a format string.
        binding.etFamilyName.run {
            addTextChangedListener(
                ByteLimitWatcher(
                    this,
                    20
                ) {
                    binding.tvFamilyNameNum.text = ResourceUtils.getString(
                        R.string.profile_family_name_edit_num,
                        it
                    )
                }
            )
        }
        binding.etFamilyTaillight.run {
            addTextChangedListener(
                ByteLimitWatcher(
                    this,
                    16
                ) {
                    binding.tvFamilyTaillightNum.text = ResourceUtils.getString(
                        R.string.profile_family_taillight_edit_num,
                        it
                    )
                }
            )
        }

        binding.etFamilyAnnouncement.run {
            addTextChangedListener(
                ByteLimitWatcher(
                    this,
                    500
                ) {
                    binding.tvFamilyAnnouncementNum.text = ResourceUtils.getString(
                        R.string.profile_family_announcement_edit_num,
                        it
                    )
                }
            )
        }

        // Checks run in this order: avatar, name, taillight, announcement. The first failure shows
        // a toast and stops, and the trimmed texts are what gets sent.
        binding.btnConfirm.setOnThrottledClickDelayed {
            // Create mode accepts only a locally picked avatar.
            if (mode == 0 && avatarPath.isNullOrEmpty()) {
                showToast(ResourceUtils.getString(R.string.profile_family_please_set_family_avatar))
                return@setOnThrottledClickDelayed
            }
            // Edit mode also accepts the avatarUrl kept from the fetched family.
            if (mode == 1 && avatarPath.isNullOrEmpty() && avatarUrl.isNullOrEmpty()) {
                showToast(ResourceUtils.getString(R.string.profile_family_please_set_family_avatar))
                return@setOnThrottledClickDelayed
            }

            val name = binding.etFamilyName.text.toString().trim()
            if (name.isEmpty()) {
                showToast(ResourceUtils.getString(R.string.profile_family_please_set_family_name))
                return@setOnThrottledClickDelayed
            }
            val taillight = binding.etFamilyTaillight.text.toString().trim()
            if (taillight.isEmpty()) {
                showToast(ResourceUtils.getString(R.string.profile_family_please_set_family_taillight))
                return@setOnThrottledClickDelayed
            }
            val announcement = binding.etFamilyAnnouncement.text.toString().trim()
            if (announcement.isEmpty()) {
                showToast(ResourceUtils.getString(R.string.profile_family_please_set_family_announcement))
                return@setOnThrottledClickDelayed
            }
            if (mode == 0) { // create
                createFamily(name, taillight, announcement)
            } else {// update
                updateFamily(name, taillight, announcement)
            }
        }

        // Edit mode only relabels the button and title and hides the add and coin icons; the
        // fields are filled later by applyFamilyInfo.
        if (mode == 1) {
            binding.tvText.text = ResourceUtils.getString(com.calviren.misu.R.string.commonui_save)
            binding.topBar.setTitle(ResourceUtils.getString(R.string.profile_family_info))
            binding.ivAdd.hide()
            binding.ivCoin.hide()
        } else {
            updateCreateButton()

            // Restores the draft written by saveFamilyInfo. The avatar comes back only when the
            // draft has a path, and without a draft the announcement is filled with the hint
            // string as real text, which passes the non-empty check.
            val familyInfo = familyManager.familyInfo
            if (familyInfo != null) {
                if (familyInfo.avatarPath == null) {
                    binding.ivPlaceholder.show()
                } else {
                    this.avatarUri = familyInfo.avatarUri
                    this.avatarPath = familyInfo.avatarPath
                    binding.ivPlaceholder.hide()
                    binding.nivLogo.setImageUrl(familyInfo.avatarUri)
                }
                binding.etFamilyName.setText(familyInfo.name)
                binding.etFamilyTaillight.setText(familyInfo.tag)
                binding.etFamilyAnnouncement.setText(familyInfo.notice)
                // needReview and its label follow the draft's flag, so the popup opens with the
                // same choice highlighted.
                if (!familyInfo.isJoinReview) {
                    needReview = false
                    binding.etFamilyJoinSetting.setText(
                        ResourceUtils.getString(
                            R.string.profile_family_no_need_review
                        )
                    )
                } else {
                    needReview = true
                    binding.etFamilyJoinSetting.setText(
                        ResourceUtils.getString(
                            R.string.profile_family_need_review
                        )
                    )
                }
            } else {
                binding.etFamilyAnnouncement.setText(ResourceUtils.getString(R.string.profile_family_announcement_hint))
            }
        }

        binding.etFamilyJoinSetting.setOnClickListener {
            showReviewPopup(it)
        }
    }

    override fun initListener() {
        super.initListener()
        if (mode == 1) {
            // Fetches only for a positive id; otherwise the edit form stays empty.
            if (familyId > 0) {
                familyViewModel.getFamilyInfo(familyId)
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Both results arrive only while this activity's lifecycle is active, because it is passed
        // as owner.
        familyViewModel.familyOperation.observe(this) {
            handleCreateResult(it)
        }
        familyViewModel.familyInfo.observe(this) {
            handleFamilyInfo(it)
        }
    }

    private fun showReviewPopup(view: View) {
        val root = reviewPopBinding.root
        // Builds a new popup around the shared root on every call. The click listeners are set
        // again after showing, so a click dismisses the popup just shown.
        val pop = createPopup(root, this)
        // Gray highlights whichever option matches the current needReview.
        if (this.needReview) {
            reviewPopBinding.needText.background = grayBackground
            reviewPopBinding.noNeedText.background = whiteBackground
        } else {
            reviewPopBinding.needText.background = whiteBackground
            reviewPopBinding.noNeedText.background = grayBackground
        }
        pop.show(binding.etFamilyJoinSetting)
        reviewPopBinding.needText.setOnClickListener {
            this.selectNeedReview(pop, it)
        }
        reviewPopBinding.noNeedText.setOnClickListener {
            this.selectNoNeedReview(pop, it)
        }
    }

    /**
     * Stores the choice, updates the label and closes the popup; nothing is sent until confirm.
     */
    private fun selectNeedReview(pop: Popup, v: View) {
        this.needReview = true
        binding.etFamilyJoinSetting.text = ResourceUtils.getString(R.string.profile_family_need_review)
        pop.dismiss()
    }

    private fun selectNoNeedReview(pop: Popup, v: View) {
        this.needReview = false
        binding.etFamilyJoinSetting.text = ResourceUtils.getString(R.string.profile_family_no_need_review)
        pop.dismiss()
    }


    private fun handleFamilyInfo(result: Result<Any?>) {
        when (result) {
            is Result.Success -> {
                // Unwraps ApiResponse to FamilyInfo, and a null payload is reported as a default
                // ApiError failure.
                val familyInfo = (result.data as ApiResponse<*>).data as FamilyInfo?
                if (familyInfo != null) {
                    // Kept in fields so a save that leaves the avatar and review choice untouched
                    // resends the fetched values.
                    needReview = familyInfo.isJoinReview
                    avatarUrl = familyInfo.avatarUrl
                    applyFamilyInfo(familyInfo)
                } else {
                    showFailure(Result.Failure(error = ApiError()))
                }
            }
            is Result.Failure -> {
                showFailure(result)
            }
        }
    }


    private fun applyFamilyInfo(info: FamilyInfo) {
        binding.nivLogo.setImageUrl(info.avatarUrl)
        binding.ivPlaceholder.visibility = View.GONE
        binding.etFamilyName.setText(info.name)
        binding.etFamilyTaillight.setText(info.tag)
        binding.etFamilyAnnouncement.setText(info.notice)
        binding.etFamilyJoinSetting.setText(
            if (info.isJoinReview) ResourceUtils.getString(R.string.profile_family_need_review) else ResourceUtils.getString(R.string.profile_family_no_need_review)
        )
        // In edit mode the taillight is never editable. The name is locked, and the tip shows
        // nameChangeDate, only when canChangeName is false.
        binding.etFamilyTaillight.isEnabled = false

        if (!info.canChangeName) {
            binding.etFamilyName.isEnabled = false
            binding.tvNameTip.show()
            binding.tvNameTip.text =
                ResourceUtils.getString(R.string.profile_family_change_name_time_limit, info.nameChangeDate)
        }
    }

    /**
     * This helper and the two after it each show one field's alert and circle and hide the other
     * two, so at most one field alert is visible.
     */
    private fun showNameAlert(tip: String) {
        binding.tvNameAlert.show()
        binding.tvNameAlertCircle.show()
        binding.tvTaillightAlert.hide()
        binding.tvTaillightAlertCircle.hide()
        binding.tvAnnouncementAlert.hide()
        binding.tvAlertFamilyAnnouncementCircle.hide()
        binding.tvNameAlert.text = tip
    }


    private fun showAnnouncementAlert(tip: String) {
        binding.tvNameAlert.hide()
        binding.tvNameAlertCircle.hide()
        binding.tvTaillightAlert.hide()
        binding.tvTaillightAlertCircle.hide()
        binding.tvAnnouncementAlert.show()
        binding.tvAlertFamilyAnnouncementCircle.show()
        binding.tvAnnouncementAlert.text = tip
    }

    private fun showTaillightAlert(tip: String) {
        binding.tvNameAlert.hide()
        binding.tvNameAlertCircle.hide()
        binding.tvTaillightAlert.show()
        binding.tvTaillightAlertCircle.show()
        binding.tvAnnouncementAlert.hide()
        binding.tvAlertFamilyAnnouncementCircle.hide()
        binding.tvTaillightAlert.text = tip
    }

    /**
     * Dismisses the progress dialog first, before any branch, so every outcome clears it.
     */
    private fun handleCreateResult(response: Result<Any?>) {
        dismissProgressDialog()
        when (response) {
            is Result.Success -> {
                val result = (response.data as ApiResponse<*>).data as CreateFamilyResult?
                if (result != null) {
                    // On success it shows a toast matching the mode, opens the details screen and
                    // finishes.
                    if (result.success == true) {
                        if (mode == 0) {
                            showToast(
                                ResourceUtils.getString(
                                    R.string.profile_family_create_successfully
                                )
                            )
                        } else {
                            showToast(ResourceUtils.getString(R.string.profile_family_update_successfully))
                        }
                        // Edit mode reopens its own familyId, while create mode uses the id the
                        // server returned.
                        if (familyId > 0) {
                            FamilyDetailRouter.openDetails(this, familyId)
                        } else {
                            FamilyDetailRouter.openDetails(this, result.familyId)
                        }
                        finish()
                    } else {
                        // On failure the alias picks which alert to show; a null result payload
                        // leaves the form as it is.
                        var alias = result.alias
                        if (alias != null) {
                            // The name tip gets the text after the last underscore; an alias
                            // ending in _3 gives 3. It returns before the errorMessages lookup.
                            if (alias.startsWith("NO_TIME_ALLOW")) {
                                // the part after the last underscore is the remaining time
                                alias = alias.substring(alias.lastIndexOf("_") + 1)
                                showNameAlert(
                                    ResourceUtils.getString(
                                        R.string.profile_family_change_name_time_limit,
                                        alias
                                    )
                                )
                                return
                            }
                        }
                        // The alias prefix picks the field: NAME_, TAG_ or NOTICE_. A message
                        // under any other alias is shown as a failure toast, and no message falls
                        // back to a default ApiError.
                        val message = errorMessages[alias]
                        if (!message.isNullOrEmpty()) {
                            if (alias?.startsWith("NAME_") == true) {
                                showNameAlert(message)
                            } else if (alias?.startsWith("TAG_") == true) {
                                showTaillightAlert(message)
                            } else if (alias?.startsWith("NOTICE_") == true) {
                                showAnnouncementAlert(message)
                            } else {
                                hideAlerts()
                                showFailure(Result.Failure(error = ApiError(msg = message)))
                            }
                        } else {
                            hideAlerts()
                            showFailure(Result.Failure(error = ApiError()))
                        }

                    }
                }
            }
            is Result.Failure -> {
                hideAlerts()
                showFailure(response)
            }
        }
    }

    private fun hideAlerts() {
        binding.tvAnnouncementAlert.hide()
        binding.tvAlertFamilyAnnouncementCircle.hide()
        binding.tvTaillightAlert.hide()
        binding.tvTaillightAlertCircle.hide()
        binding.tvNameAlert.hide()
        binding.tvNameAlertCircle.hide()
    }

    private fun updateFamily(name: String, taillight: String, announcement: String) {
        // Does nothing while familyId is still -1, and it shows no progress dialog of its own.
        if (familyId >= 0) {
            familyViewModel.updateFamily(
                familyId,
                avatarPath,
                avatarUrl,
                name,
                taillight,
                announcement,
                needReview
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Create mode writes the form as a draft on every destroy, including after a successful
        // creation, because finish leads here.
        if (mode == 0) {
            saveFamilyInfo()
        }
    }

    private fun createFamily(name: String, taillight: String, announcement: String) {
        showProgressDialog()
        // The !! relies on the confirm handler having already rejected an empty avatarPath in mode
        // 0.
        familyViewModel.createFamily(avatarPath!!, name, taillight, announcement, needReview)
    }


    private fun setAvatar(path: String?, uri: String?) {
        // Both values must be non-empty; otherwise the pick is ignored and the previous avatar
        // stays.
        if (path.isNullOrEmpty() || uri.isNullOrEmpty()) {
            return
        }
        avatarPath = path
        avatarUri = uri
        binding.nivLogo.setImageUrl(avatarUri)
        binding.ivPlaceholder.visibility = View.GONE
    }

    private fun saveFamilyInfo() {
        // The draft keeps the path, uri, trimmed texts and review flag, which is exactly what
        // initViews reads back.
        val newFamilyInfo = FamilyInfo(
            avatarPath,
            avatarUri,
            name = binding.etFamilyName.text.toString().trim(),
            tag = binding.etFamilyTaillight.text.toString().trim(),
            notice = binding.etFamilyAnnouncement.text.toString().trim(),
            isJoinReview = needReview,
        )
        familyManager.familyInfo = newFamilyInfo
    }

    private fun updateCreateButton() {
        // A price above 0 is formatted into the label; otherwise the free label is shown and the
        // coin icon is hidden.
        if (coinCost > 0) {
            binding.tvText.text =
                ResourceUtils.getString(
                    R.string.profile_family_create_with_coins,
                    formatCountOneDecimal(coinCost)
                )
        } else {
            binding.tvText.text = ResourceUtils.getString(R.string.profile_family_create_free)
            binding.ivCoin.hide()
        }
    }
}
