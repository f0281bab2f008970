/*
 * Runs the profile step of registration. The gender is kept in a local field, while the country
 * and the content language live on a view model shared across the activity. Bottom dialogs shown
 * on the child fragment manager send their picks back as fragment results. The finish button stays
 * enabled only while all three values are set. Finishing submits the profile and, on success,
 * replaces the task with the home screen.
 */
package com.calviren.misu.account.register

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import account.binding.GenderSelectBinding
import app.account.viewmodel.AccountViewModelFactory
import app.result.Result2
import app.route.Router
import app.ui.toast.showToast
import app.util.FormatUtils
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.account.R
import com.calviren.misu.account.register.language.LanguageSelectFragment
import com.calviren.misu.account.stat.AccountGenderSelectStatEvent
import com.calviren.misu.account.viewModel.RegisterProfileViewModel
import com.calviren.misu.profile.data.Gender
import java.util.Locale

/**
 * Profile step of registration ("/gender_select"): gender, country ("/gender_country_select") and
 * content language ("/language_select"); finish saves them and opens the home screen.
 */
class GenderSelectFragment : BaseFragment(R.layout.account_fragment_gender_select) {

    /**
     * Bound to the current view on first read and rebound if the view is recreated. Reading it
     * with no view throws.
     */
    private val binding by viewBinding(GenderSelectBinding::bind)

    /**
     * Scoped to the activity, so the country and language tag outlive this fragment's view. The
     * factory is used only when the model is first created.
     */
    private val viewModel: RegisterProfileViewModel by activityViewModels { AccountViewModelFactory() }

    /**
     * NO_INIT means no gender is picked, which keeps finish disabled. Because the gender lives on
     * the fragment and not the view model, a new view starts with none picked.
     */
    private var gender = Gender.NO_INIT

    override fun initViews() {
        super.initViews()
        AccountGenderSelectStatEvent(AccountGenderSelectStatEvent.Page.GENDER_SELECT).report()
        binding.maleClickArea.setOnClickListener { selectGender(Gender.MALE) }
        binding.femaleClickArea.setOnClickListener { selectGender(Gender.FEMALE) }
        binding.countryLayout.setOnClickListener { showCountrySelect() }
        binding.languageLayout.setOnClickListener { showLanguageSelect() }
        binding.closeIcon.setOnClickListener {
            AccountGenderSelectStatEvent(AccountGenderSelectStatEvent.Btn.RETURN).report()
            // Closing finishes the whole registration activity, not just this step.
            requireActivity().finish()
        }
        binding.finishButton.setOnClickListener { finishProfile() }
        // Clears both checkmarks and refreshes the button. No stat is reported, since NO_INIT is
        // skipped in selectGender.
        selectGender(Gender.NO_INIT)

        // Both dialogs answer under the key "requestKey". A result may carry a country code, a
        // language code with its name, or both, and each part present is applied. The listener
        // lives only as long as the view.
        childFragmentManager.setFragmentResultListener("requestKey", viewLifecycleOwner) { _, result ->
            result.getString("countryCode")?.let { viewModel.updateCountry(it) }
            result.getString(LanguageSelectFragment.LANGUAGE_CODE)?.let { code ->
                viewModel.languageTag = code
                binding.languageNameText.text = result.getString(LanguageSelectFragment.LANGUAGE_NAME)
            }
            // A country change also reaches the button through the observer below; this call
            // covers a language-only result.
            updateFinishButton()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Fires for a country from the location lookup and from the dialog alike, updating the
        // flag, the name and the button.
        viewModel.countryLiveData.observe(viewLifecycleOwner) { code ->
            binding.flagText.text = FormatUtils.countryCodeToFlagEmoji(code)
            binding.countryNameText.text = Locale("", code).displayCountry
            updateFinishButton()
        }
    }

    override fun loadData() {
        super.loadData()
        // Looks the country up only when none is set yet, so a country already picked is not
        // overwritten.
        if (viewModel.countryLiveData.value.isNullOrEmpty()) {
            // The permission is only checked here, never requested; the lookup is told whether
            // coarse location is granted.
            val permission = ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            viewModel.getCountryAfterRegister(permission)
        }
    }

    private fun selectGender(selected: Gender) {
        gender = selected
        // Only a real pick is reported as a stat.
        if (selected != Gender.NO_INIT) {
            val type = if (selected == Gender.MALE) AccountGenderSelectStatEvent.Type.MALE else AccountGenderSelectStatEvent.Type.FEMALE
            AccountGenderSelectStatEvent(type).report()
        }
        binding.maleCheckedIcon.visibility = if (selected == Gender.MALE) View.VISIBLE else View.GONE
        binding.femaleCheckedIcon.visibility = if (selected == Gender.FEMALE) View.VISIBLE else View.GONE
        updateFinishButton()
    }

    /** Finish waits for a gender, a country and a content language. */
    private fun updateFinishButton() {
        binding.finishButton.isEnabled = gender != Gender.NO_INIT &&
                !viewModel.countryLiveData.value.isNullOrEmpty() && viewModel.languageTag.isNotEmpty()
    }

    private fun showCountrySelect() {
        // If the route gives no target, nothing is shown.
        Router.newTarget<BottomDialogFragment>("/gender_country_select")?.show(childFragmentManager)
    }

    private fun showLanguageSelect() {
        Router.newTarget<BottomDialogFragment>("/language_select")?.show(childFragmentManager)
    }

    private fun finishProfile() {
        // Without a country, finish does nothing. The button is enabled only when a country is
        // set, so this case is not reached by the button.
        val country = viewModel.countryLiveData.value ?: return
        AccountGenderSelectStatEvent(AccountGenderSelectStatEvent.Btn.NEXT).report()
        showLoading()
        // The result is observed on the view's lifecycle, so if the view is gone before the answer
        // arrives, there is no navigation and no toast.
        viewModel.submitProfile(gender, country, viewModel.languageTag).observe(viewLifecycleOwner) { result ->
            dismissLoading()
            if (result is Result2.Success) {
                // NEW_TASK with CLEAR_TASK replaces the task, so Back cannot return to
                // registration. The activity's own intent extras are passed on to /main.
                Router.instance.buildRequest(requireActivity(), "/main")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putIntentExtras(requireActivity().intent)
                    .navigate()
                requireActivity().finish()
            } else {
                // Every result that is not a success shows the same network error toast.
                showToast(getString(com.calviren.misu.R.string.common_net_error))
            }
        }
    }
}
