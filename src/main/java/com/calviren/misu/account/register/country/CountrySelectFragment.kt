/*
 * A bottom sheet for picking a country during registration. Its header shows the country picked so
 * far, and its list comes from CountryViewModel. The header reads the activity-scoped
 * RegisterProfileViewModel first, falling back to that model's current country code. A tap posts
 * the code to the parent fragment manager and closes the sheet. isSelected compares only against
 * countryLiveData, so before the first pick no row is marked, even though the header shows the
 * fallback country.
 */
package com.calviren.misu.account.register.country

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import account.binding.CurrentCountryBinding
import account.login.countryselect.viewmodel.CountryViewModel
import app.account.viewmodel.AccountViewModelFactory
import app.country.CountryInfo
import app.language.ui.country.CountryAdapter
import app.language.ui.country.CountryDiffCallback
import app.language.ui.country.CountrySelectListener
import app.result.lazyNone
import app.util.DisplayUtils
import app.util.FormatUtils
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.SlideBottomDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.account.R
import com.calviren.misu.account.viewModel.RegisterProfileViewModel

/**
 * Country sheet of the profile step ("/gender_country_select"): the country picked so far on top,
 * the list below; a pick goes back to the parent under "requestKey" as "countryCode".
 */
class CountrySelectFragment : SlideBottomDialogFragment(R.layout.account_layout_current_country),
    CountrySelectListener {

    private val binding by viewBinding(CurrentCountryBinding::bind)

    private val countryViewModel: CountryViewModel by viewModels()

    /**
     * Scoped to the activity, so this sheet and the profile step read and write the same picked
     * country.
     */
    private val registerProfileViewModel: RegisterProfileViewModel by activityViewModels {
        AccountViewModelFactory()
    }

    private val listAdapter by lazyNone { MultiTypeListAdapter<CountryInfo>(CountryDiffCallback()) }

    /**
     * The sheet takes three quarters of the screen, for example 2000 px high gives 1500.
     */
    override fun getHeight(): Int = (DisplayUtils.getScreenHeight() * 0.75).toInt()

    override fun initViews() {
        super.initViews()
        val current = registerProfileViewModel.countryLiveData.value
            ?: registerProfileViewModel.currentCountryCode()
        binding.countryFlag.text = FormatUtils.countryCodeToFlagEmoji(current)
        // A Locale built from an empty language and the region code returns that region's name in
        // the device's default locale.
        binding.countryName.text = java.util.Locale("", current).displayCountry
        listAdapter.register(CountryInfo::class.java, CountryAdapter(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = listAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        countryViewModel.countries.observe(this) { listAdapter.updateList(it) }
    }

    override fun loadData() {
        super.loadData()
        countryViewModel.loadCountries(null)
    }

    override fun onCountrySelect(country: CountryInfo) {
        // Set on the parent's manager, so only a listener registered there under "requestKey"
        // receives the code.
        parentFragmentManager.setFragmentResult("requestKey", bundleOf("countryCode" to country.countryCode))
        dismiss()
    }

    override fun isSelected(country: CountryInfo): Boolean =
        country.countryCode == registerProfileViewModel.countryLiveData.value
}
