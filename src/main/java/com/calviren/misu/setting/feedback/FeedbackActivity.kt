/*
 * Collects a feedback report: one of four issue types, a description of at most 300 characters, up
 * to five photos and a contact string. It submits the report through FeedbackViewModel and closes
 * on success. The starting issue type comes from feedbackType, which onPreCreate parses after
 * Router binding. selectIssueType keeps issueType and the four chips' styling in step. The photo
 * grid is backed by items, whose add-button entry sits at the front until five photos fill the
 * list, and addImageItem, onRemove and onSelect each account for that entry.
 */
package com.calviren.misu.setting.feedback

import android.text.Editable
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.resource.ResourceUtils
import app.result.Result2
import app.frame.ui.helper.ActivityInitHelper
import app.navigation.ImageRouter
import app.route.Router
import app.setting.SettingViewModelFactory
import app.setting.binding.FeedbackActivityBinding
import app.setting.blacklist.data.FeedbackPhotoItemData
import app.settings.club.PhotoAdapter
import app.settings.club.ToolbarDrawables
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.toast.showToastResWithDuration
import app.ui.util.setSpanSafely
import app.util.DisplayUtils
import app.util.UiHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.imageselect.SelectImageLifecycleObserver
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.log.data.UploadLogType
import com.calviren.misu.log.viewmodel.LogViewModel
import com.calviren.misu.setting.R
import com.calviren.misu.setting.data.FeedBackIssueType
import com.calviren.misu.setting.data.FeedbackPhotoPartlyUploadError
import com.calviren.misu.setting.stat.FeedbackStatEvent
import com.calviren.misu.setting.viewmodel.FeedbackViewModel
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class FeedbackActivity : BaseActivity(), PhotoAdapter.Listener {

    /**
     * Lazy without synchronization; the shown accesses come from lifecycle callbacks and view
     * listeners.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FeedbackActivityBinding.inflate(layoutInflater) }
    /**
     * Set from feedbackType in onPreCreate and replaced on each chip tap through selectIssueType,
     * then sent with the feedback.
     */
    private var issueType: FeedBackIssueType = FeedBackIssueType.APP_ERROR
    /**
     * Lazy so activityResultRegistry is read on first use; initListener registers it with the
     * lifecycle, and each picked image goes to addImageItem.
     */
    private val selectImageObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onImageSelected(source: String, resultCode: Int, url: String?, browseUri: String?) {
                addImageItem(source, url, browseUri)
            }
        }
    }
    private var adapter = MultiTypeAdapter()
    /**
     * Holds either the add-button entry followed by up to four photos, or five photos with no add
     * button.
     */
    private var items: MutableList<FeedbackPhotoItemData> = ArrayList()
    private val feedbackViewModel by viewModels<FeedbackViewModel>(factoryProducer = { SettingViewModelFactory() })
    private val logViewModel by viewModels<LogViewModel>()

    /**
     * Raw issue-type value written by FeedbackActivity_IBinder from the launching intent; defaults
     * to APP_ERROR's value.
     */
    var feedbackType = FeedBackIssueType.APP_ERROR.value

    override fun initViewModel() {
        ActivityInitHelper.init(this)
        setContentView(binding.root)

        binding.topBar.backCallback = { hideKeyboard(); finish() }
        binding.tvAppError.setOnClickListener { onAppErrorClick(it) }
        binding.tvRecharge.setOnClickListener { onRechargeClick(it) }
        binding.tvSuggestion.setOnClickListener { onSuggestionClick(it) }
        binding.tvAppeal.setOnClickListener { onAccountAppealClick(it) }
        // Enforces the 300-character cap and refreshes the counter and submit button on each edit.
        binding.etProblemDesc.addTextChangedListener(CounterTextWatcher(this))
        adapter.register(FeedbackPhotoItemData::class.java, PhotoAdapter(this))
        binding.photoRecyclerView.apply {
            adapter = this@FeedbackActivity.adapter
            layoutManager = GridLayoutManager(this.context, 4, GridLayoutManager.VERTICAL, false)
            // Four columns, so a full list of five photos takes two rows.
            addItemDecoration(GridSpacingItemDecoration(4, DisplayUtils.dpToPx(8f), DisplayUtils.dpToPx(4f), false))
        }
        // Seeds the grid with only the add-button entry.
        items.add(FeedbackPhotoItemData(null, null, null, true))
        adapter.items = items
        adapter.notifyDataSetChanged()
        binding.btnComplete.setOnClickListener { onSubmitClick(it) }
        // Default chip look for APP_ERROR; once selectIssueType runs it repaints all four chips
        // from issueType, so another launch type replaces this.
        binding.tvAppError.background = ToolbarDrawables.yellowBackground
        binding.tvAppError.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.white))
        binding.tvRecharge.background = ToolbarDrawables.grayBorder
        binding.tvSuggestion.background = ToolbarDrawables.grayBorder
        binding.tvAppeal.background = ToolbarDrawables.grayBorder
    }

    override fun initListener() {
        super.initListener()
        lifecycle.addObserver(selectImageObserver)
        // Applies the launch issue type to the chips and sets the submit button state for the
        // current text.
        selectIssueType(issueType)
    }

    override fun initObserver() {
        // Each result that follows onSubmitClick closes the progress dialog through onSendResult.
        feedbackViewModel.feedbackResult.observe(this) { onSendResult(it) }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Binding runs before parseIssueType so that any feedbackType written from the intent is
        // the value parsed.
        Router.instance.bindObject(this)
        issueType = parseIssueType(feedbackType)
    }

    /**
     * Falls back to APP_ERROR for null or any value matching none of the other three types.
     */
    private fun parseIssueType(type: Int?): FeedBackIssueType {
        return when (type) {
            FeedBackIssueType.RECHARGE.value -> FeedBackIssueType.RECHARGE
            FeedBackIssueType.SUGGESTION.value -> FeedBackIssueType.SUGGESTION
            FeedBackIssueType.ACCOUNT_APPEAL.value -> FeedBackIssueType.ACCOUNT_APPEAL
            else -> FeedBackIssueType.APP_ERROR
        }
    }

    override fun onRemove(position: Int) {
        // A full list has no add button at the front; bring it back once a photo is removed
        val hasPhoto = items.getOrNull(0)?.isAddBtn == false
        items.removeAt(position)
        adapter.notifyItemRemoved(position)
        // Removal is notified before the re-insert so adapter positions stay aligned; e.g. full
        // [p5,p1,p2,p3,p4] with position 2 removed becomes [add,p5,p1,p3,p4].
        if (hasPhoto) {
            items.add(0, FeedbackPhotoItemData(null, null, null, true))
            adapter.notifyItemInserted(0)
        }
    }

    override fun onAdd() {
        selectImageObserver.startSelectImage()
    }

    override fun onSelect(position: Int) {
        // The add-button entry has neither URL nor URI and maps to an empty string, which is
        // dropped below so the preview gets only real images.
        val photos = items.map { it.photoUrl ?: it.photoUri ?: "" }.toMutableList()
        // Skip the add button's slot when it leads the list
        val previewPosition = if (items.first().isAddBtn) position - 1 else position
        // Example: items [add,p2,p1] tapped at position 2 gives photos [p2,p1] and preview index
        // 1, which is p1.
        if (photos.first().isEmpty()) {
            photos.removeAt(0)
        }
        ImageRouter.openPreview(this, photos, previewPosition)
    }

    private fun selectIssueType(type: FeedBackIssueType) {
        // Resets all four chips to border and gray text before highlighting the chosen one.
        binding.tvAppError.background = ToolbarDrawables.grayBorder
        binding.tvRecharge.background = ToolbarDrawables.grayBorder
        binding.tvSuggestion.background = ToolbarDrawables.grayBorder
        binding.tvAppeal.background = ToolbarDrawables.grayBorder
        binding.tvAppError.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_A0A0A0))
        binding.tvRecharge.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_A0A0A0))
        binding.tvSuggestion.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_A0A0A0))
        binding.tvAppeal.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_A0A0A0))
        issueType = type
        // Called on each type change, though the rule reads only the description length.
        updateSubmitState()
        when (type) {
            FeedBackIssueType.APP_ERROR -> {
                binding.tvAppError.background = ToolbarDrawables.yellowBackground
                binding.tvAppError.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
            }

            FeedBackIssueType.RECHARGE -> {
                binding.tvRecharge.background = ToolbarDrawables.yellowBackground
                binding.tvRecharge.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
            }

            FeedBackIssueType.SUGGESTION -> {
                binding.tvSuggestion.background = ToolbarDrawables.yellowBackground
                binding.tvSuggestion.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
            }

            FeedBackIssueType.ACCOUNT_APPEAL -> {
                binding.tvAppeal.background = ToolbarDrawables.yellowBackground
                binding.tvAppeal.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
            }

            else -> {}
        }
    }

    private fun onAppErrorClick(view: View) {
        selectIssueType(FeedBackIssueType.APP_ERROR)
    }

    private fun onRechargeClick(view: View) {
        selectIssueType(FeedBackIssueType.RECHARGE)
    }

    private fun onSuggestionClick(view: View) {
        selectIssueType(FeedBackIssueType.SUGGESTION)
    }

    private fun onAccountAppealClick(view: View) {
        selectIssueType(FeedBackIssueType.ACCOUNT_APPEAL)
    }

    private fun onSubmitClick(view: View) {
        // Uploads logs with UploadLogType.ALL; the progress dialog stays up until feedbackResult
        // reaches onSendResult.
        logViewModel.uploadLog(UploadLogType.ALL)
        showProgressDialog()
        // items goes as is, including the add-button entry when fewer than five photos are
        // present.
        feedbackViewModel.feedback(issueType, binding.etProblemDesc.text.toString(), items, binding.etContact.text.toString())
        FeedbackStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.value = FeedbackStatEvent.Btn.COMPLETE
        }.report()
    }

    /**
     * Success closes the screen; a failure keeps it open with text and photos in place, using the
     * partial-photo message only for FeedbackPhotoPartlyUploadError.
     */
    private fun onSendResult(result: Result2<*>) {
        dismissProgressDialog()
        when (result) {
            is Result2.Success<*> -> {
                showToastResWithDuration(R.string.setting_toast_feedback_success, Toast.LENGTH_SHORT)
                finish()
            }

            is Result2.Failure -> {
                if (result.error is FeedbackPhotoPartlyUploadError) {
                    showToastResWithDuration(R.string.setting_photo_partly_upload_fail, Toast.LENGTH_SHORT)
                } else {
                    showToastResWithDuration(R.string.setting_send_feedback_failed, Toast.LENGTH_SHORT)
                }
            }

            else -> {
                // A result that is neither Success nor Failure gets the generic failure toast.
                showToastResWithDuration(R.string.setting_send_feedback_failed, Toast.LENGTH_SHORT)
            }
        }
    }


    /**
     * Drops a result missing either path or uri; source is not read.
     */
    private fun addImageItem(source: String?, path: String?, uri: String?) {
        if (path.isNullOrEmpty() || uri.isNullOrEmpty()) return
        val photoCount = items.size
        // Size counts the add-button entry, so under five means at most three photos; new photos
        // go right after the add button, newest first, e.g. [add,p1] plus p2 gives [add,p2,p1].
        if (photoCount < 5) {
            if (items.size == 1) {
                items.add(FeedbackPhotoItemData(null, uri, path))
            } else {
                items.add(1, FeedbackPhotoItemData(null, uri, path))
            }
            adapter.notifyDataSetChanged()
        } else if (photoCount == 5) {
            // The add button at the front gives way to the last photo
            items.removeAt(0)
            // Example: [add,p1,p2,p3,p4] becomes [p5,p1,p2,p3,p4], five photos and no add button.
            items.add(0, FeedbackPhotoItemData(null, uri, path))
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateSubmitState() {
        val descLength = binding.etProblemDesc.text.length
        // At least five characters are needed; four leave the button disabled.
        binding.btnComplete.isEnabled = descLength >= 5
    }

    /**
     * A nested class given the activity explicitly, through which it reaches binding and
     * updateSubmitState.
     */
    class CounterTextWatcher(private val activity: FeedbackActivity) : TextWatcher {
        // No-op delegate for the callbacks this watcher does not use
        private val delegate = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler,
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            delegate.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            val length = s.length
            var actualLength = length
            // setText re-enters this watcher with 300 characters, which then skips this branch;
            // the selection puts the cursor at the end. Pasting 350 characters keeps the first
            // 300.
            if (length > 300) {
                actualLength = 300
                activity.binding.etProblemDesc.setText(s.subSequence(0, 300))
                Selection.setSelection(activity.binding.etProblemDesc.text, 300)
            }
            // Built from actualLength, so the counter never shows more than 300.
            val content = ResourceUtils.getString(R.string.setting_problem_edit_num, actualLength)
            val text = SpannableStringBuilder(content)
            // Below the five-character minimum, only the first character of the formatted counter
            // gets the warning color.
            if (actualLength < 5) {
                setSpanSafely(text, ForegroundColorSpan(ResourceUtils.getColor(com.calviren.misu.R.color.color_FFFD1A57)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            activity.binding.tvProblemDescNum.text = text
            activity.updateSubmitState()
        }

        private object NoOpInvocationHandler : InvocationHandler {
            /**
             * The returned Unit is ignored for the void TextWatcher methods the proxy receives.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any = Unit
        }
    }

    /**
     * Clears focus from both fields and hides the keyboard for each, before the back callback
     * finishes the activity.
     */
    private fun hideKeyboard() {
        binding.etProblemDesc.clearFocus()
        binding.etContact.clearFocus()
        UiHelper.hideKeyboard(binding.etProblemDesc)
        UiHelper.hideKeyboard(binding.etContact)
    }
}
