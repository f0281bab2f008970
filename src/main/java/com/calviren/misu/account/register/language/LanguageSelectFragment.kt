/*
 * Shows a full-height bottom dialog where the user picks a content language from a two-column
 * grid, then either saves it on the server or hands it back to the calling fragment. The
 * activity-scoped RegisterProfileViewModel supplies the list, either from its cache or through
 * languagesLiveData. That list goes into the fragment's LanguageViewModel, and invalidate redraws
 * the grid and the finish button from its state. Taps on grid items come back through
 * onLanguageSelect, and both the top bar's right view and the finish button run done, which reads
 * the selection from state.
 */
package com.calviren.misu.account.register.language

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.resource.ResourceUtils
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import app.util.DisplayUtils
import com.calviren.frame.locale.language.getLanguageManager
import app.locale.region.RegionHelper
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.mvvm.view.viewBinding
import app.result.lazyNone
import app.ui.toast.showToast
import com.calviren.misu.account.R
import com.calviren.misu.account.data.MisuLanguage
import account.binding.LanguageSelectBinding
import app.account.viewmodel.AccountViewModelFactory
import app.language.ui.selectedBackground
import app.language.ui.list.ImageLanguageAdapter
import app.language.ui.list.LanguageDiffCallback
import app.language.ui.list.LanguageSelectListener
import com.calviren.misu.account.viewModel.RegisterProfileViewModel
import profile.module.ProfileModule
import app.profile.viewmodel2.UserProfileRepository
import app.frame.ui.helper.ActivityInitHelper
import java.util.Locale

/**
 * It implements LanguageSelectListener so that the ImageLanguageAdapter registered with this
 * fragment can report taps.
 */
class LanguageSelectFragment :
        BottomDialogFragment(R.layout.account_fragment_language_select), MavericksView,
        LanguageSelectListener {

    private val binding by viewBinding(LanguageSelectBinding::bind)

    private val viewModel: LanguageViewModel by fragmentViewModel()

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<MisuLanguage>(LanguageDiffCallback())
    }

    private val profileViewModel: UserProfileRepository? by lazyNone {
        ProfileModule.getProfileViewModel(this)
    }

    /**
     * This view model is scoped to the activity, so a language list fetched once is reused by
     * later dialogs in the same activity.
     */
    private val registerProfileViewModel: RegisterProfileViewModel by activityViewModels {
        AccountViewModelFactory()
    }

    override fun getHeight(): Int = DisplayUtils.getScreenHeight()

    /**
     * The back key and outside touches are both blocked, and so is the top bar's back action, so
     * the dialog closes only through done.
     */
    override fun getCancelable(): Boolean = false

    override fun getCanceledOnTouchOutside(): Boolean = false

    override fun initViews() {
        super.initViews()
        ActivityInitHelper.init(
                requireActivity()
        )
        binding.topBar.setBackDisable()
        binding.topBar.getRightView().setOnClickListener {
            done()
        }

        binding.finishButton.setOnClickListener {
            done()
        }

        binding.finishButton.background = selectedBackground
        listAdapter.register(
                MisuLanguage::class.java, ImageLanguageAdapter(this)
        )
        with(binding) {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.adapter = listAdapter
        }
        // This preference flag is cleared every time the views are initialised.
        AppPref.showContentLanguage = false
    }

    private fun done() {
        withState(viewModel) { state ->
            var languageCode: String = "en"
            var languageName: String
            if (state.selectLanguage != null) {
                languageCode = state.selectLanguage.code
                // For example, name "Español" with languageNameEN "Spanish" gives
                // "Español(Spanish)", while an empty English name gives just "Español".
                languageName = if (state.selectLanguage.languageNameEN.isEmpty()) {
                    state.selectLanguage.languageName
                } else {
                    state.selectLanguage.languageName + "(" + state.selectLanguage.languageNameEN + ")"
                }
            } else {
                languageName = "English"
            }
            // When requested, the choice is saved on the server and applied here; otherwise it is handed back to the caller.
            if (arguments?.getBoolean("need_request") == true) {
                showLoading()
                // The call sends the region's country code, the current app language and the
                // chosen code, and the observed result's first value signals success.
                profileViewModel?.checkStatus(
                                RegionHelper.countryCode,
                                getLanguageManager().getCurrentLanguage(),
                                languageCode
                        )
                        ?.observe(this) {
                            dismissLoading()
                            if (it.first) {
                                // The content locale changes only on success. On failure a toast
                                // appears and the dialog stays open, so the user can retry.
                                getLanguageManager().setContentLocale(Locale(languageCode))
                                dismiss()
                            } else {
                                showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_net_error))
                            }
                        }
            } else {
                dismiss()
                // The listener on the parent fragment manager receives the code and the display
                // name under REQUEST_KEY.
                parentFragmentManager.setFragmentResult(
                        REQUEST_KEY,
                        bundleOf(
                                LANGUAGE_CODE to languageCode,
                                LANGUAGE_NAME to languageName
                        )
                )
            }
        }
    }

    /**
     * Mavericks calls this on every state change, and the finish button is enabled only once a
     * language is selected.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            listAdapter.updateList(state.languages)
            binding.finishButton.isEnabled = state.selectLanguage != null
        }
    }

    override fun loadData() {
        super.loadData()

        // An empty cache starts a fetch. Its result arrives through languagesLiveData in
        // observeViewModel, whose handler dismisses this loading indicator.
        if (registerProfileViewModel.contentLanguages.isEmpty()) {
            showLoading()
            registerProfileViewModel.getContentLanguageList()
        } else {
            loadLanguageData(registerProfileViewModel.contentLanguages)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        this.registerProfileViewModel.languagesLiveData.observe(this) {
            loadLanguageData(it)
        }
    }

    private fun loadLanguageData(languages: List<MisuLanguage>) {
        // On the cached path no loading indicator was shown, so this dismiss simply has nothing to
        // hide.
        dismissLoading()

        viewModel.loadLanguages(languages)
    }

    override fun onLanguageSelect(language: MisuLanguage) {
        viewModel.selectLanguage(language)
    }

    companion object {

        /**
         * Callers use these keys to listen for the result and to read the code and name from the
         * bundle.
         */
        const val REQUEST_KEY = "requestKey"

        const val LANGUAGE_CODE = "languageCode"
        const val LANGUAGE_NAME = "languageName"
    }
}
