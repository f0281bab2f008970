/*
 * Shows the content languages in a bottom sheet and applies the one the user taps. loadData takes
 * the languages cached in ConfigManager, or else asks RegisterProfileViewModel to fetch them, and
 * the fetched list then arrives through the languagesLiveData observer. Both paths end in
 * updateLanguages, which flags the entry matching the "language_name" argument and submits the
 * list. A tap runs a status check through the profile repository, and onUpdateResult reports the
 * outcome, then either sets the content locale and closes, or shows a network-error toast.
 */
package com.calviren.misu.account.register.language

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.locale.region.RegionHelper
import app.ui.toast.showToastRes
import app.result.lazyNone as lazyNoneThreadSafety
import com.calviren.frame.mvvm.view.viewBinding
import app.language.ui.list.LanguageChangeListener
import app.language.ui.list.LanguageDiffCallback
import app.language.ui.list.TextLanguageAdapter
import account.stat.AccountLoginContentLanguageResultStatEvent
import app.account.viewmodel.AccountViewModelFactory
import profile.module.ProfileModule
import app.profile.viewmodel2.UserProfileRepository
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.locale.language.languageManager
import com.calviren.misu.R
import com.calviren.misu.account.data.MisuLanguage
import app.room.binding.RecyclerListBinding
import com.calviren.misu.account.viewModel.RegisterProfileViewModel
import com.calviren.misu.config.ConfigManager
import java.util.Locale

class LanguageSelectDialog: BottomDialogFragment(com.calviren.misu.account.R.layout.account_fragment_choose_language_dialog), LanguageChangeListener {
    private val binding by viewBinding<RecyclerListBinding>(RecyclerListBinding::bind)
    private val listAdapter by lazyNoneThreadSafety {
        MultiTypeListAdapter<MisuLanguage>(LanguageDiffCallback())
    }
    private val registerProfileViewModel: RegisterProfileViewModel by activityViewModels {
        AccountViewModelFactory()
    }
    private val profileViewModel: UserProfileRepository? by lazyNoneThreadSafety {
        ProfileModule.getProfileViewModel(this)
    }
    /**
     * Compared with each built display name in updateLanguages; it becomes null when the dialog
     * has no arguments, and then no entry is flagged.
     */
    private var currentLanguageName: String? = ""

    override fun initViews() {
        super.initViews()
        currentLanguageName = arguments?.getString("language_name", "")
        listAdapter.register(
            MisuLanguage::class.java, TextLanguageAdapter(this)
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
        }

    }

    /**
     * With an empty cache nothing is shown here; the list only appears once the fetch publishes to
     * languagesLiveData.
     */
    override fun loadData() {
        super.loadData()
        if (ConfigManager.getInstance().contentLanguages.isEmpty()) {
            registerProfileViewModel.getContentLanguageList()
        } else {
            updateLanguages(ConfigManager.getInstance().contentLanguages)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        registerProfileViewModel.languagesLiveData.observe(this) { languages ->
            updateLanguages(languages)
        }
    }

    private fun updateLanguages(languages: List<MisuLanguage>) {
        val list = mutableListOf<MisuLanguage>()
        for (misuLanguage in languages) {
            // Marks the entry whose display name equals the "language_name" argument
            val name = if (misuLanguage.languageNameEN.isEmpty()) {
                misuLanguage.languageName
            } else {
                "${misuLanguage.languageName}(${misuLanguage.languageNameEN})"
            }
            // For example, languageName "Español" with languageNameEN "Spanish" builds
            // "Español(Spanish)", with no space, so the argument must match that string exactly.
            if (name == currentLanguageName) {
                // Every entry is copied with an explicit flag, so a selection left over from an
                // earlier list is cleared.
                list.add(misuLanguage.copy(isSelect = true))
            } else {
                list.add(misuLanguage.copy(isSelect = false))
            }
        }
        // The adapter diffs this list against the previous one using LanguageDiffCallback.
        listAdapter.submitList(list)

    }

    override fun onLanguageSelect(language: MisuLanguage) {
        val languageName = if (language.languageNameEN.isEmpty()) {
            language.languageName
        } else {
            "${language.languageName}(${language.languageNameEN})"
        }
        showLoading()
        // The returned LiveData yields a pair of success flag and error code, which is passed to
        // onUpdateResult together with the tapped language's code.
        profileViewModel?.checkStatus(
            RegionHelper.countryCode,
            languageManager.getCurrentLanguage(),
            language.code
        )?.observe(
            this
        ) {
            onUpdateResult(it.first, language.code, it.second)
        }

    }

    private fun onUpdateResult(success: Boolean, languageCode: String, errorCode: Int) {
        dismissLoading()
        if (success) {
            // Success is always reported with the fixed code 200, not a value from the check.
            AccountLoginContentLanguageResultStatEvent.report(true, 200)
            // The code is used as the language part of the Locale, with no country.
            languageManager.setContentLocale(Locale(languageCode))
            dismiss()
        } else {
            AccountLoginContentLanguageResultStatEvent.report(false, errorCode)
            showToastRes(R.string.common_net_error)
        }
    }
}
