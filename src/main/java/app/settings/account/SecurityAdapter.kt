/*
 * Binds the account-security card. The item's isSafe flag chooses between a warning state and a
 * masked phone display, the two nickname texts come from the item, and three rows pass taps on to
 * the Callback.
 */
package app.settings.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.setting.binding.SecurityBindAccountItemBinding
import app.setting.blacklist.data.SecurityBindAccountData
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.ui.view.ViewUtils
import com.calviren.misu.R
import com.calviren.misu.setting.security.SecurityPrefs

class SecurityAdapter(private val callback: Callback) : BaseAdapter<SecurityBindAccountData, BindingViewHolder<SecurityBindAccountItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SecurityBindAccountItemBinding> {
        return BindingViewHolder(SecurityBindAccountItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SecurityBindAccountItemBinding>, item: SecurityBindAccountData) {
        // In the safe state the phone text comes from SecurityPrefs rather than from the item. It
        // is masked by PhoneUtils.maskPhone, so it shows whatever number is stored there at bind
        // time.
        if (item.isSafe) {
            holder.binding.warningCl.visibility = View.GONE
            holder.binding.phoneNumberDiv.visibility = View.VISIBLE
            holder.binding.unsafeTv.setTextColor(ResourceUtils.getColor(R.color.color_A0A0A0))
            holder.binding.unsafeTv.text = PhoneUtils.maskPhone(SecurityPrefs.instance.phoneNumber)
            ViewUtils.show(holder.binding.phoneNumberDiv)
            ViewUtils.show(holder.binding.unsafeIv)
        } else {
            // Every view set in the safe branch is also set here, so a recycled holder keeps no
            // color, text or visibility from the other state.
            holder.binding.warningCl.visibility = View.VISIBLE
            holder.binding.phoneNumberDiv.visibility = View.GONE
            holder.binding.unsafeTv.setTextColor(ResourceUtils.getColor(R.color.color_593D3D))
            holder.binding.unsafeTv.text = ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_account_unsafe)
            ViewUtils.hide(holder.binding.phoneNumberDiv)
            ViewUtils.hide(holder.binding.unsafeIv)
        }
        holder.binding.facebookNicknameTv.text = item.facebookNickName
        holder.binding.googleNicknameTv.text = item.googleNickName

        holder.binding.phoneNumberCl.setOnClickListener {
            callback.onChangePhone()
        }

        // The facebook row calls onChangePassword and the google row calls onVerify. All three
        // listeners are replaced on each bind.
        holder.binding.facebookCl.setOnClickListener {
            callback.onChangePassword()
        }

        holder.binding.googleCl.setOnClickListener {
            callback.onVerify()
        }
    }

    interface Callback {

        fun onChangePhone()

        fun onChangePassword()

        fun onVerify()
    }
}
