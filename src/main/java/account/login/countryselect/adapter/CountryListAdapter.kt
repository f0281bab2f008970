/*
 * Binds one row per CountryInfo in a multitype list, showing a flag emoji, the name and the area
 * code. When the listener reports a non-empty search keyword, it colours the first match in both
 * the name and the area code. The keyword is read from the listener on every bind, so rows must be
 * rebound after it changes before highlights update. Taps go back through the same listener.
 */
package account.login.countryselect.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calviren.misu.R
import account.binding.CountryCodeItemBinding
import account.login.countryselect.callback.CountrySearchListener
import app.country.CountryInfo
import app.ui.adapter.BindingViewHolder
import app.ui.util.SpanUtils
import app.util.FormatUtils
import app.resource.ResourceUtils
import com.drakeet.multitype.ItemViewBinder
import java.util.Locale

class CountryListAdapter(private val listener: CountrySearchListener) :
    ItemViewBinder<CountryInfo, BindingViewHolder<CountryCodeItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<CountryCodeItemBinding>,
        item: CountryInfo
    ) {
        holder.binding.nationalFlag.text = FormatUtils.countryCodeToFlagEmoji(item.countryCode)
        val searchKeyword = listener.getSearchKeyword()
        // With no keyword the area code gets a "+ " prefix; the highlighted branch below shows the
        // bare area code instead.
        if (searchKeyword.isEmpty()) {
            holder.binding.localeCountry.text = item.countryName
            holder.binding.areaCode.text = "+ ${item.areaCode}"
        } else {
            try {
                val spannableArea = SpannableStringBuilder(item.areaCode)
                val spanColor = ResourceUtils.getColor(R.color.color_FF00DFD6)
                val colorSpan = ForegroundColorSpan(spanColor)
                // The area-code match is case-sensitive and uses only the first occurrence; e.g.
                // area code "81" with keyword "1" gives start 1, end 2, colouring the "1".
                val keywordStartArea = item.areaCode.indexOf(searchKeyword)
                if (keywordStartArea >= 0) {
                    val keywordEndArea = keywordStartArea + searchKeyword.length
                    if (keywordEndArea > keywordStartArea &&
                        keywordEndArea <= item.areaCode.length
                    ) {
                        SpanUtils.setSpanSafely(
                            spannableArea, colorSpan,
                            keywordStartArea, keywordEndArea,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                holder.binding.areaCode.text = spannableArea
                val spannableCountry = SpannableStringBuilder(item.countryName)
                // Both sides are lowercased with Locale.US so the name match ignores case; e.g.
                // "Japan" with keyword "JA" searches "japan" for "ja", giving start 0, end 2,
                // which colours "Ja".
                val lowerCaseName = item.countryName.lowercase(Locale.US)
                val lowerCaseSearchKeyword = searchKeyword.lowercase(Locale.US)
                val keywordStartName = lowerCaseName.indexOf(lowerCaseSearchKeyword)
                if (keywordStartName >= 0) {
                    val keywordEnd = keywordStartName + searchKeyword.length
                    if (keywordEnd > keywordStartName &&
                        keywordEnd <= item.countryName.length
                    ) {
                        SpanUtils.setSpanSafely(
                            spannableCountry, colorSpan,
                            keywordStartName, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                holder.binding.localeCountry.text = spannableCountry
            } catch (e: Exception) {
                holder.binding.localeCountry.text = item.countryName
                holder.binding.areaCode.text = "+ ${item.areaCode}"
            }
        }
        // The listener is set on every bind so a recycled row reports the item it now shows.
        holder.binding.root.setOnClickListener {
            listener.onCountrySelect(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CountryCodeItemBinding> {
        // attachToParent is false because the list attaches the row itself.
        val binding = CountryCodeItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
