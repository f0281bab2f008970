/*
 * Binds UserInfo rows of a MultiType list to the search-user layout and opens the user's profile
 * on tap. Each bind stores the user on the holder and fills in the avatar, a name styled by SVIP
 * and VIP level, level badges, a gender icon and an id line. The click listener set up at creation
 * reads the stored user to route to /userProfile with its uid.
 */
package app.search.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.level.view.SvipViewHelper
import app.route.Router
import j.m.c.search.SearchUserInfoBinding
import app.ui.adapter.BindingViewHolder
import app.ui.view.ViewUtils
import com.calviren.misu.R
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.UserInfo
import com.drakeet.multitype.ItemViewBinder

/**
 * User search adapter.
 */
class UserAdapter(var listener: ItemListener) :
  ItemViewBinder<UserInfo, UserAdapter.UserViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UserViewHolder {
    val binding = SearchUserInfoBinding.inflate(inflater, parent, false)
    return UserViewHolder(binding)
  }

  override fun onBindViewHolder(holder: UserViewHolder, item: UserInfo) {
    holder.bindUser(item)
  }

  /**
   * Inner holder. user can be set only by bindUser and is read when the row is clicked.
   */
  inner class UserViewHolder(binding: SearchUserInfoBinding) :
    BindingViewHolder<SearchUserInfoBinding>(binding) {
    var user: UserInfo? = null
      private set

    init {
      binding.root.setOnClickListener { v: View -> onItemClick(this, v) }
    }

    fun onItemClick(holder: UserViewHolder, view: View) {
      var activity: Activity? = null
      // Nothing happens unless the view sits in an Activity and a user has been bound. The also
      // call assigns the Activity during the null test.
      if ((ViewUtils.getActivity(view).also({ activity = it }) != null) && (holder.user != null)) {
        Router.buildRequest(activity!!, "/userProfile")
          .putExtra("extra_uid", holder.user!!.uid)
          .start()
      }
    }

    fun bindUser(userInfo: UserInfo) {
      this.user = userInfo
      binding.avatar.setImageUrl(userInfo.url)
      binding.name.text = userInfo.name
      val svipLevel = userInfo.svipLevel
      val vipLevel = userInfo.vipLevel
      val nameView = binding.name
      // The name text is set before the gradient is applied, so the styling acts on the current
      // user's name.
      SvipViewHelper.applyNameGradient(svipLevel, vipLevel, nameView)
      binding.tailLightView.setLevel(userInfo.level).setVipLevel(userInfo.vipLevel)
        .setSvipLevel(userInfo.svipLevel)
      // An uninitialised gender hides the icon; female and male show the matching drawable.
      if (userInfo.gender == Gender.NO_INIT.gender) {
        binding.gender.visibility = View.GONE
      } else if (userInfo.gender == Gender.FEMALE.gender) {
        binding.gender.visibility = View.VISIBLE
        binding.gender.setImageResource(R.drawable.ic_gender_female)
      } else if (userInfo.gender == Gender.MALE.gender) {
        binding.gender.visibility = View.VISIBLE
        binding.gender.setImageResource(R.drawable.ic_gender_male)
      }
      // A user with goodIdInfo shows that id in the highlight colour. Otherwise the short id is
      // shown in grey through the common_short_id format. Both branches set the colour, so a
      // recycled holder does not keep the previous user's colour.
      if (userInfo.goodIdInfo != null) {
        binding.id.setTextColor(ResourceUtils.getColor(R.color.color_FFFE4A00))
        binding.id.text = userInfo.goodIdInfo!!.goodId.toString()
      } else {
        binding.id.setTextColor(ResourceUtils.getColor(R.color.color_A0A0A0))
        binding.id.text = ResourceUtils.getString(R.string.common_short_id, userInfo.shortId)
      }
    }
  }
}
