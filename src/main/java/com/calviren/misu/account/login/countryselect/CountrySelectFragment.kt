/*
 * Shows a bottom sheet that lists countries with a search box and reports the chosen country back
 * to the parent fragment. The list comes from a CountryViewModel scoped to the activity. loadData
 * asks it to load using the "from" argument, and observeViewModel pushes each list it emits into a
 * MultiTypeAdapter. SearchTextWatcher sends each edit of the search field to the view model's
 * filter. Tapping a row calls onCountrySelect, which records the choice, posts the country code
 * and closes the sheet. A keyboard helper, held from onAttach to onDetach, stretches the sheet to
 * full height while the keyboard is open.
 */
package com.calviren.misu.account.login.countryselect

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.result.lazyNone
import com.calviren.app.ui.input.KeyboardChangeHelper
import com.calviren.app.ui.input.KeyboardChangeHelper.OnKeyboardChangeListener
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.widget.SlideBottomDialogFragment
import com.calviren.frame.commonui.widget.SlideLayout
import com.calviren.misu.account.R
import account.binding.CountrySearchBinding
import app.country.CountryInfo
import account.login.countryselect.adapter.CountryListAdapter
import account.login.countryselect.callback.CountrySearchListener
import account.login.countryselect.viewmodel.CountryViewModel
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 国籍列表--弹窗
 */
class CountrySelectFragment :
    SlideBottomDialogFragment(R.layout.account_fragment_country_select),
    CountrySearchListener,
    OnKeyboardChangeListener {

    /**
     * Created in onAttach only when the host is an Activity, then released and nulled in onDetach,
     * so a later attach builds a fresh helper.
     */
    private var keyboardChangeListener: KeyboardChangeHelper? = null

    private val binding: CountrySearchBinding by viewBinding(CountrySearchBinding::bind)
    private val adapter: MultiTypeAdapter by lazyNone { MultiTypeAdapter() }

    /**
     * Scoped to the activity, so the loaded list and selection outlive this dialog and are shared
     * with other fragments that request the same activity-scoped instance.
     */
    internal val countrySelectViewModel: CountryViewModel by viewModels({ requireActivity() })

    override fun getHeight(): Int {
        // Three quarters of the screen, so a 2000 px screen gives 1500 px; also used to restore
        // the sheet when the keyboard hides.
        return (DisplayUtils.getScreenHeight() * 0.75).toInt()
    }

    override fun initViews() {
        super.initViews()
        binding.countryList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each CountryInfo row is drawn by CountryListAdapter, which gets this fragment as its
        // CountrySearchListener for taps and for the current keyword.
        adapter.register(CountryInfo::class.java, CountryListAdapter(this))
        binding.countryList.adapter = adapter

        binding.searchEdit.addTextChangedListener(SearchTextWatcher(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.nestedScrollHandler = object : SlideLayout.NestedScrollHandler {
            // Answers with whether the list can still scroll in the given direction, and
            // SlideLayout decides from that whether to take the gesture.
            override fun shouldIntercept(direction: Int) = binding.countryList.canScrollVertically(direction)
        }
    }

    override fun loadData() {
        super.loadData()
        // A missing bundle or key yields null, which is passed on unchanged to loadCountries.
        val from = arguments?.getString("from")
        countrySelectViewModel.loadCountries(from)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission, including filtered results, replaces the whole item list and redraws
        // every row.
        countrySelectViewModel.countries.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDetach() {
        super.onDetach()
        keyboardChangeListener?.release()
        keyboardChangeListener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // Reuses a helper that is already present instead of creating a second one.
            keyboardChangeListener = keyboardChangeListener ?: KeyboardChangeHelper(context)
            keyboardChangeListener?.setKeyboardChangeListener(this@CountrySelectFragment)
        }
    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        // While the keyboard shows, the sheet grows to full height, so the list stays visible
        // above it.
        if (isShow) {
            setDialogAttributes(ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            setDialogAttributes(getHeight())
        }
    }


    /**
     * Read live from the field on each call, so callers always see the current text.
     */
    override fun getSearchKeyword(): String {
        return binding.searchEdit.text.toString()
    }

    override fun onCountrySelect(country: CountryInfo) {
        countrySelectViewModel.selectCountry(country)
        // The parent must listen under "requestKey" and read "countryCode". Renaming either key on
        // one side alone stops the result from arriving.
        parentFragmentManager.setFragmentResult(
            "requestKey",
            bundleOf("countryCode" to country.countryCode)
        )
        dismiss()
    }

}
