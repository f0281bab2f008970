/*
 * Lets the user pick either the content language or the display language, chosen by the boolean
 * "extra_content" intent value. On start it inflates the layout and observes the matching list
 * from ChooseLanguageViewModel. handleLanguageResult turns the response into choice rows and
 * preselects the row that matches the current locale. Picking a row maps its code through
 * localeMap into currentLocal. Save asks the profile view model to check the new language pair for
 * the user's country; on success it stores the content locale and closes, or applies the display
 * locale and reopens the main page.
 */
package com.calviren.misu.setting.language

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.resource.ResourceUtils
import app.locale.LocaleManager
import app.network.model.ApiResponse
import app.result.Result2 as Result
import app.result.lazyNone
import app.route.Router
import app.ui.toast.showToast
import app.widget.choice.ChoiceListener
import app.widget.choice.ChoiceModel
import app.emotion.EmotionModule
import profile.module.ProfileModule
import app.setting.binding.SettingActivityChooseLanguageBinding
import app.settings.api.Language
import app.stats.language.ContentLanguageSelectEvent
import app.stats.language.DisplayLanguageSelectEvent
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.locale.language.languageManager
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.setting.stat.LanguageSelectStatEvent
import java.util.HashMap
import java.util.Locale

class ChooseLanguageActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { SettingActivityChooseLanguageBinding.inflate(layoutInflater) }

    private val viewModel: ChooseLanguageViewModel by viewModels()
    private val profileViewModel by lazyNone { ProfileModule.getProfileViewModel(this) }

    /**
     * isContent reads null as display mode; the value is set from the intent here and also by
     * ChooseLanguageActivity_IBinder.
     */
    var contentFlag: Boolean? = null
    /**
     * The language being edited; it is first assigned in handleLanguageResult, replaced by each
     * single selection, then read by onSaveClicked and onSaveResult.
     */
    private lateinit var currentLocal: Locale

    /**
     * One list shared with the choice view: handleLanguageResult fills it and setupLanguageList
     * hands it to the view.
     */
    private val choiceModels = arrayListOf<ChoiceModel>()

    /**
     * Maps choice codes to locales; picking a code missing here leaves currentLocal unchanged, and
     * "others" maps to a placeholder Locale built from the code itself.
     */
    private val localeMap by lazyNone {
        HashMap<String, Locale>().apply {
            put("ar", LocaleManager.CONSTANTS.ARABIC)
            put("en", LocaleManager.CONSTANTS.ENGLISH)
            put("hi", LocaleManager.CONSTANTS.HINDI)
            put("ta", LocaleManager.CONSTANTS.TAMIL)
            put("te", LocaleManager.CONSTANTS.TELUGU)
            put("kn", LocaleManager.CONSTANTS.KANNADA)
            put("ml", LocaleManager.CONSTANTS.MALAYALAM)
            put("ur", LocaleManager.CONSTANTS.URDU)
            put("others", Locale("others"))
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.setup(this)

        setContentView(binding.root)

        // Defaults to false, so without the extra the screen edits the display language and keeps
        // the default title and description.
        contentFlag = intent.getBooleanExtra("extra_content", false)
        if (isContent()) {
            binding.desc.text = ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_content_language_desc)
            binding.topBar.setTitle(ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_content_language))
        }

        // This attaches the still empty list and the listener; rows only arrive later from
        // handleLanguageResult.
        setupLanguageList()

        binding.tvSave.setOnClickListener {
            onSaveClicked(it)
        }
    }

    override fun initListener() {
        super.initListener()

        // Only one request is made, for the mode chosen by contentFlag, and both results go
        // through handleLanguageResult.
        if (isContent()) {
            viewModel.getContentLanguages().observe(this) {
                handleContentResult(it)
            }
        } else {
            viewModel.getDisplayLanguages().observe(this) {
                handleDisplayResult(it)
            }
        }
    }

    fun handleContentResult(result: Result<ApiResponse<List<Language>>>) {
        handleLanguageResult(result)
    }

    fun handleDisplayResult(result: Result<ApiResponse<List<Language>>>) {
        handleLanguageResult(result)
    }

    fun onSaveClicked(view: View) {
        val info = ProfileModule.getCurrentUser()
        // With no current user or an empty country, Save does nothing and no progress dialog is
        // shown.
        val country = info?.country ?: return
        if (country.isEmpty()) return
        showProgressDialog()
        // checkStatus takes country, display language and content language; only the edited one
        // comes from currentLocal and the other keeps its stored value, e.g. editing content to
        // Tamil passes (country, stored display language, "ta").
        val ld = if (isContent()) {
            // 内容
            profileViewModel?.checkStatus(country, languageManager.currentLanguage, currentLocal.language)

        } else {
            // 显示
            profileViewModel?.checkStatus(country, currentLocal.language, languageManager.contentLanguage)
        }

        ld?.observe(this) {
            onSaveResult(it)
        }
    }

    fun onSaveResult(it: Pair<Boolean, Int>) {
        dismissProgressDialog()
        // first tells whether the check passed; the Int is not read here.
        if (it.first) {
            LanguageSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.set(LanguageSelectStatEvent.Btn.SAVE)
            }.report()
            if (isContent()) {
                // 内容
                languageManager.setContentLocale(currentLocal)
                finish()
            } else {
                // 显示
                languageManager.updateLocale(currentLocal)
                // A display change also clears EmotionModule, then opens /main with NEW_TASK and
                // CLEAR_TASK, so every activity in the current task, this one included, is
                // replaced.
                clearCache()
                openMainPage()
            }
        } else {
            dismissProgressDialog()
            showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_net_error))
        }
    }

    fun clearCache() {
        EmotionModule.clear()
    }

    fun openMainPage() {
        Router.instance.buildRequest(this, "/main").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigate()
    }

    private fun setupLanguageList() {
        binding.rvChoice.setChoiceModelList(choiceModels)
        binding.rvChoice.onCheckChangeListener = object : ChoiceListener {
            override fun onChoicesChanged(chosenList: List<ChoiceModel>) {
                // Save is enabled only while at least one row is chosen.
                binding.tvSave.isEnabled = chosenList.isNotEmpty()

                // Only a single choice updates currentLocal and reports a select event, e.g.
                // picking "kn" sets KANNADA and reports "kn"; if a code is not in localeMap, the
                // event carries the previous language.
                if (chosenList.size == 1) {
                    val chosen = chosenList[0].code
                    localeMap[chosen]?.let {
                        currentLocal = it
                    }

                    if (isContent()) {
                        ContentLanguageSelectEvent().report(currentLocal.language)
                    } else {
                        DisplayLanguageSelectEvent().report(currentLocal.language)
                    }
                }
            }
        }
    }

    private fun handleLanguageResult(it: Result<ApiResponse<List<Language>>>) {
        // On failure only a toast is shown and the list is left as it was.
        if (it is Result.Failure) {
            showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_net_error))
            return
        }

        // For content mode the starting selection is a Locale built from the stored content
        // language code; for display mode it is the manager's current locale.
        currentLocal =
            if (isContent()) {
                Locale(languageManager.contentLanguage)
            } else {
                languageManager.currentLocale
            }

        if (it is Result.Success) {
            var checked = false

            it.data.data?.forEach {
                // The "others" entry is never listed.
                if (it.code == "others") {
                    return@forEach
                } else {
                    // Locale equality compares language, country and variant, so a current locale
                    // that carries a country does not match a bare code like "en".
                    val isChecked = currentLocal == Locale(it.code)

                    //确保最多只有一项被选中
                    var selected = true
                    // checked stays true after the first match, so any later matching code is
                    // added unselected.
                    if (isChecked && !checked) run {
                        checked = true
                    } else {
                        selected = false
                    }
                    choiceModels.add(ChoiceModel(it.code, it.languageName, selected))
                }
            }

            // Passes the now filled list to the view again and re-registers the listener.
            setupLanguageList()
        }
    }

    private fun isContent() = contentFlag ?: false
}
