/*
 * Screen for filling in a party activity's topic, description, start time, duration and type, then
 * passing it on to cover selection. Router binding fills editType, activityType and
 * activityStatusInfo from the intent. initViewModel reads these fields to pick the title, and then
 * either shows an existing info (edit) or builds a blank one from the current user. Text watchers,
 * the two picker dialogs and the tag listener all write into that one shared activityStatusInfo
 * and re-check the Next button. The official config observed in initListener supplies the
 * selectable types, and Next copies the texts into the info and routes with it and editType.
 */
package com.calviren.misu.party.eidt

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.party.binding.PartyEditBinding
import app.party.module.model.PartyActivityTypeInfo
import party.viewmodel.PartyViewModelFactory
import profile.module.ProfileModule
import app.resource.ResourceUtils
import app.result.Result2 as Result
import app.route.Router
import tags.callback.TagsSelectionListener
import app.util.DateUtils2
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.widget.tags.TagsLayout
import com.calviren.misu.R
import com.calviren.misu.party.R as PartyR
import com.calviren.misu.party.data.PartyActivityConfigInfo
import com.calviren.misu.party.data.PartyActivityStatus
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.party.data.PartyEditType
import com.calviren.misu.party.dialog.SelectDurationDialog
import com.calviren.misu.party.dialog.SelectStartTimeDialog
import com.calviren.misu.party.viewmodel.PartyViewModel
import com.calviren.misu.profile.data.Gender
import java.lang.reflect.Proxy

class EditPartyActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PartyEditBinding.inflate(layoutInflater)
    }

    private val partyViewModel by viewModels<PartyViewModel> {
        PartyViewModelFactory()
    }

    /**
     * Public so the route binder can assign them from intent extras.
     */
    var editType: Int? = null
    var activityType: Int? = null
    /**
     * Single mutable record shared by the dialogs, the tag listener and the Next button; its
     * configInfo is changed in place.
     */
    var activityStatusInfo: PartyActivityStatusInfo? = null
    /**
     * Selectable types from the latest successful config result, already filtered; cleared and
     * refilled on each such result.
     */
    private var activityTypes: MutableList<PartyActivityTypeInfo> = mutableListOf()

    override fun onPreCreate() {
        super.onPreCreate()
        // Assigns the intent extras to the public fields; initViewModel reads them, so it relies
        // on this binding having run first.
        Router.instance.bindObject(this)
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.setup(this)
        setContentView(binding.root)
        // Any editType other than Create or Edit, such as 0 when the extra is missing, leaves the
        // title empty.
        binding.topBar.setTitle(when (editType) {
            PartyEditType.Create.type -> {
                ResourceUtils.getString(PartyR.string.party_create)
            }

            PartyEditType.Edit.type -> {
                ResourceUtils.getString(PartyR.string.party_edit_activity_title)
            }

            else -> {
                ""
            }
        })


        // Added before fillViewData, so its setText calls also run the watchers and set the
        // counters.
        binding.etActivityTheme.addTextChangedListener(TitleTextWatcher(this))
        binding.etActivityDesc.addTextChangedListener(DescriptionTextWatcher(this))

        binding.layoutStartTime.setOnClickListener { showStartTimeDialog() }
        binding.layoutDuration.setOnClickListener { showDurationDialog() }
        binding.tvNext.setOnClickListener {
            // Without info the click does nothing. Topic and description are copied only here;
            // start time, duration and type were already written into configInfo by their pickers.
            val info = activityStatusInfo ?: return@setOnClickListener
            info.configInfo.topic = binding.etActivityTheme.text.toString()
            info.configInfo.description = binding.etActivityDesc.text.toString()
            Router.instance.buildRequest(this, "/party/select_party_cover")
                .putExtra("extra_activity_status_info", info)
                .putExtra("extra_edit_type", editType)
                .start()
        }
        binding.tagsLayout.selectTagsListener = object : TagsSelectionListener {
            override fun onTagsSelected(selectTags: List<TagsLayout.Tag>) {
                val info = activityStatusInfo?.configInfo ?: return
                // The first selected tag's id becomes the type; with nothing selected it falls
                // back to 0.
                info.activityType = selectTags.getOrNull(0)?.id?.toInt() ?: 0
            }
        }

        // Every editType except Edit, including Create and 0, starts from a blank info: id, times
        // and duration 0, empty texts, and owner fields from the current user, or 0, empty string
        // and Gender.NO_INIT when there is none. Next stays disabled until refreshSaveButton finds
        // all inputs filled.
        if (editType != PartyEditType.Edit.type) {
            val nonNullInfo = ProfileModule.instance.getCurrentUser()
            activityStatusInfo =
                PartyActivityStatusInfo(
                    0L,
                    PartyActivityConfigInfo(0, 0L, 0L, "", "", "", "", false),
                    nonNullInfo?.shortId ?: 0L,
                    nonNullInfo?.uid ?: 0L,
                    nonNullInfo?.name ?: "",
                    nonNullInfo?.url ?: "",
                    nonNullInfo?.gender ?: Gender.NO_INIT.gender,
                    0L,
                    0L,
                    0L,
                    0L,
                    false,
                    PartyActivityStatus.Creating.status
                )
            binding.tvNext.isEnabled = false
        } else {
            fillViewData()
            // Set after fillViewData, so it overrides what the watchers computed while filling;
            // with no info passed nothing is filled and the click still returns early.
            binding.tvNext.isEnabled = true
        }
    }

    override fun initListener() {
        super.initListener()
        // Fetched without cache; non-success results change nothing. Only types with
        // hasNewActivityChance are offered. When none remain, the type section's title, divider
        // and spacer are hidden, but tags already shown are left as they were.
        partyViewModel.getPartyActivityOfficialConfig(cache = false).observe(this) {
            if (it is Result.Success) {
                val tags = it.data.selectiveActivityType.filter { type ->
                    type.hasNewActivityChance
                }
                if (tags.isEmpty()) {
                    binding.tvActivityTypeTitle.isVisible = false
                    binding.vActivityTypeDivider.isVisible = false
                    binding.vActivityTypeSpace.isVisible = false
                } else {
                    binding.tvActivityTypeTitle.isVisible = true
                    binding.vActivityTypeDivider.isVisible = true
                    binding.vActivityTypeSpace.isVisible = true
                    activityTypes.clear()
                    activityTypes.addAll(tags)
                    refreshTags()
                }
            }
        }
    }

    private fun showStartTimeDialog() {
        // Start time is kept in seconds and defaults to now only when there is no info; a new info
        // holds 0 here.
        val defaultStartTime =
            activityStatusInfo?.configInfo?.activityStartupTime ?: (System.currentTimeMillis() / 1000)
        // The dialog works in milliseconds: the default is scaled up by 1000, and the second
        // argument is now plus 1000*60*60*4 = 14,400,000 ms, four hours ahead.
        SelectStartTimeDialog
            .newInstance(
                defaultStartTime * 1000L,
                System.currentTimeMillis() + 1000 * 60 * 60 * 4
            ) { id, name ->
                binding.tvStartTime.text = name
                // The label is updated even when there is no info to store into.
                val info = activityStatusInfo?.configInfo ?: return@newInstance
                // The picked id is milliseconds cut back to whole seconds, e.g. 90,500 becomes 90.
                info.activityStartupTime = id / 1000
                refreshSaveButton()
            }
            .show(supportFragmentManager, "SelectStartTimeDialog")
    }

    private fun showDurationDialog() {
        // Defaults to 1 with no info, while a new info passes its 0. The 48 is handed to the
        // dialog unchanged, and the picked duration is stored as a Long.
        val defaultDuration = activityStatusInfo?.configInfo?.activityDuration?.toInt() ?: 1
        SelectDurationDialog
            .newInstance(
                defaultDuration,
                48
            ) { duration, displayName ->
                binding.tvDuration.text = displayName

                val info = activityStatusInfo?.configInfo ?: return@newInstance
                info.activityDuration = duration.toLong()
                refreshSaveButton()
            }
            .show(supportFragmentManager, "SelectDurationDialog")
    }

    private fun fillViewData() {
        // With no info nothing is shown. The start time is stored in seconds and formatted as
        // milliseconds, and the duration is inserted into the common_hours string.
        val info = activityStatusInfo?.configInfo ?: return
        binding.etActivityTheme.setText(info.topic)
        binding.etActivityDesc.setText(info.description)
        binding.tvStartTime.text =
            DateUtils2.formatDateTimeMinute(info.activityStartupTime * 1000L)
        binding.tvDuration.text = ResourceUtils.getString(R.string.common_hours, info.activityDuration)
    }

    /**
     * Next is enabled only when topic and description are non-empty and both start time and
     * duration are positive. A blank info holds 0 for both, so each picker must be used once
     * before Next turns on.
     */
    private fun refreshSaveButton() {
        val startTime = activityStatusInfo?.configInfo?.activityStartupTime
        val duration = activityStatusInfo?.configInfo?.activityDuration
        binding.tvNext.isEnabled =
            binding.etActivityTheme.text.isNotEmpty() && binding.etActivityDesc.text.isNotEmpty() &&
                startTime != null && startTime > 0 &&
                duration != null && duration > 0
    }

    private fun refreshTags() {
        // A type passed by route overrides the one in configInfo, so it becomes the tag marked
        // selected; with no info the tags are still listed but none is selected.
        activityType?.apply {
            activityStatusInfo?.configInfo?.activityType = this
        }
        binding.tagsLayout.setTags(activityTypes.map {
            TagsLayout.Tag(
                id = it.typeId.toLong(),
                icon = "",
                text = it.typeName,
                selected = it.typeId == activityStatusInfo?.configInfo?.activityType
            )
        })
    }

    /**
     * Limits the topic to 80 characters, shows the count and re-checks Next. Only afterTextChanged
     * does work; the other two callbacks go to the delegate.
     */
    private class TitleTextWatcher(private val activity: EditPartyActivity) : TextWatcher {
        // Delegate whose methods do nothing
        private val delegate =
            Proxy.newProxyInstance(
                TextWatcher::class.java.classLoader,
                arrayOf(TextWatcher::class.java)
            ) { _, _, _ -> } as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            delegate.beforeTextChanged(s, start, count, after)

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            delegate.onTextChanged(s, start, before, count)

        override fun afterTextChanged(s: Editable) {
            activity.binding.apply {
                // Nothing happens while the field is disabled.
                if (etActivityTheme.isEnabled) {
                    // Over 80 characters the text is cut to its first 80 and the cursor put at the
                    // end; e.g. pasting 95 characters keeps 80 and shows 80. That setText runs
                    // this watcher again, which then sees 80 and just updates the counter.
                    val editTextLength = if (s.length > 80) {
                        etActivityTheme.setText(s.subSequence(0, 80))
                        Selection.setSelection(etActivityTheme.text, 80)
                        80
                    } else s.length

                    tvEditThemeNum.text =
                        ResourceUtils.getString(PartyR.string.party_activity_theme_num, editTextLength)
                    activity.refreshSaveButton()
                }
            }
        }
    }

    /**
     * Works like TitleTextWatcher for the description, with a 100-character limit and its own
     * counter.
     */
    private class DescriptionTextWatcher(private val activity: EditPartyActivity) : TextWatcher {
        // Delegate whose methods do nothing
        private val delegate =
            Proxy.newProxyInstance(
                TextWatcher::class.java.classLoader,
                arrayOf(TextWatcher::class.java)
            ) { _, _, _ -> } as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            delegate.beforeTextChanged(s, start, count, after)

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            delegate.onTextChanged(s, start, before, count)

        override fun afterTextChanged(s: Editable) {
            activity.binding.apply {
                if (etActivityDesc.isEnabled) {
                    // Over 100 characters, e.g. 130, the text becomes its first 100 with the
                    // cursor at the end and the counter shows 100; the nested setText re-enters
                    // this method with 100 characters.
                    val editTextLength = if (s.length > 100) {
                        etActivityDesc.setText(s.subSequence(0, 100))
                        Selection.setSelection(etActivityDesc.text, 100)
                        100
                    } else s.length

                    tvEditDescNum.text =
                        ResourceUtils.getString(PartyR.string.party_activity_desc_num, editTextLength)
                    activity.refreshSaveButton()
                }
            }
        }
    }

}
