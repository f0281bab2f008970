/*
 * Shows a country picker. The view model's country list becomes a flat list of section headers and
 * country rows in a multi-type RecyclerView, and tapping a row stores the choice in the country
 * manager and closes the screen. initViewModel sets up the layout and adapter, initObserver sends
 * each list update into onCountriesLoaded, and initListener turns on automatic updates.
 */
package com.calviren.misu.profile.country

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.lazyNone
import app.profile.binding.CountrySelectBinding
import app.country.adapter.CountryItemAdapter
import app.country.adapter.SectionItemAdapter
import app.country.callback.CountrySelectCallback
import app.country.model.CountryItem
import app.country.model.SectionItem
import app.country.viewmodel.CountryViewModel
import app.profile.dto.CountryResource
import app.profile.viewmodel2.ProfileViewModelFactory
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.profile.country.data.CountrySection
import com.calviren.misu.profile.country.manager.getCountryManager
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class CountrySelectActivity: BaseActivity(), CountrySelectCallback {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CountrySelectBinding.inflate(layoutInflater)
    }
    private val listAdapter by lazyNone {
        MultiTypeAdapter()
    }
    private val viewModel by viewModels<CountryViewModel> { ProfileViewModelFactory() }

    /**
     * 獲得了國家列表
     */
    private fun onCountriesLoaded(activity: CountrySelectActivity, countries: List<CountryResource>) {
        val newList = mutableListOf<Any>()
        newList.add(SectionItem(CountrySection.ALL))
        val hotList = mutableListOf<Any>()
        countries.forEach {
            // The flag comes from the resource's iconUrl, while the country code is looked up by
            // name in the country manager.
            val countryCode = it.iconUrl
            val countryName = it.name

            val item = CountryItem(
                country = countryName,
                nationFlag = countryCode,
                countryCode = getCountryManager().getCountryId(it.name)
            )
            if (it.hot == 1) hotList.add(item)

            newList.add(item)
        }
        // Hot countries form a block ahead of the full list, so a hot country appears twice. With
        // A hot and B not, the rows are HOT, A, ALL, A, B; with none hot, the HOT header is left
        // out.
        if (hotList.size > 0) hotList.add(0, SectionItem(CountrySection.HOT))
        hotList.addAll(newList)

        // The whole item list is replaced on each update, so the adapter is told that everything
        // changed.
        activity.listAdapter.items = hotList
        activity.listAdapter.notifyDataSetChanged()
    }

    /**
     * 选择了某个国家或地区
     */
    override fun onCountrySelected(countryCode: String) {
        getCountryManager().selectCountry(countryCode)
        finish()
    }

    override fun initViewModel() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)
        // Each item class is bound to its own view binder, and both must be registered before any
        // items arrive.
        listAdapter.register(CountryItem::class.java, CountryItemAdapter(this))
        listAdapter.register(SectionItem::class.java, SectionItemAdapter())

        binding.rvCountry.adapter = listAdapter
        binding.rvCountry.layoutManager = LinearLayoutManager(this)
    }

    override fun initListener() {
        viewModel.setAutoUpdate(true)
    }

    override fun initObserver() {
        viewModel.countryList.observe(this) { onCountriesLoaded(this, it) }
    }

}
