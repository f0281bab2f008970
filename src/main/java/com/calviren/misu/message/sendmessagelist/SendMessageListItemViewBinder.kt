/*
 * Fills one inflated SendItemBinding from a SendMessageUserInfo: avatar, name, a gender icon, the
 * tail light's levels, and a click handler that routes to /session_list with the user's uid.
 */
package com.calviren.misu.message.sendmessagelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.message.binding.SendItemBinding
import app.route.Router
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.R
import com.calviren.misu.profile.data.Gender
import com.drakeet.multitype.ItemViewBinder
import j.m.c.h0.session.SendMessageUserInfo

/**
 * A followed user in the contact picker: a tap opens the one-to-one chat with that user.
 */
class SendMessageListItemViewBinder(private val activity: FragmentActivity) :
    ItemViewBinder<SendMessageUserInfo, BindingViewHolder<SendItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SendItemBinding> =
        BindingViewHolder(SendItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<SendItemBinding>, item: SendMessageUserInfo) {
        holder.binding.apply {
            avatar.setImageUrl(item.url)
            nameText.text = item.name
            // Only the FEMALE and MALE gender codes show an icon. Any other value hides it with
            // GONE, so the icon keeps no space.
            when (item.gender) {
                Gender.FEMALE.gender -> {
                    genderIcon.visibility = View.VISIBLE
                    genderIcon.setImageResource(R.drawable.ic_gender_female)
                }
                Gender.MALE.gender -> {
                    genderIcon.visibility = View.VISIBLE
                    genderIcon.setImageResource(R.drawable.ic_gender_male)
                }
                else -> genderIcon.visibility = View.GONE
            }
            tailLightView.setLevel(item.level).setVipLevel(item.vipLevel).setSvipLevel(item.svipLevel)
            // The listener is set again on every bind, so a recycled row opens the chat of the
            // item it shows now.
            root.setOnClickListener {
                Router.instance.buildRequest(activity, "/session_list")
                    .putSerializable("extra_to_uid", item.uid.toLongOrNull())
                    .navigate()
            }
        }
    }
}
