/*
 * A generic MultiType binder that inflates one ProfileHonorItemBinding per row and loads any
 * ResourceUrlProvider's resourceUrl into its image view. Subclasses only fix the item type, so
 * each item class can be registered with its own binder class while sharing this layout and
 * binding.
 */
package app.profile.badge.adapter

import app.profile.binding.ProfileHonorItemBinding
import app.profile.dto.ResourceUrlProvider
import app.ui.adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder

open class BaseImageAdapter<T : ResourceUrlProvider> : ItemViewBinder<T, BindingViewHolder<ProfileHonorItemBinding>>() {

	override fun onBindViewHolder(holder: BindingViewHolder<ProfileHonorItemBinding>, item: T) {
		holder.binding.image.setImageUrl(item.resourceUrl)

	}

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileHonorItemBinding> = BindingViewHolder(
		ProfileHonorItemBinding.inflate(inflater, parent, false)
	)
}
