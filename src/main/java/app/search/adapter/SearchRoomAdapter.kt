/*
 * Binds WpRoomInfo rows of a MultiType list to the search-room layout and opens the room when a
 * row is tapped. The binder inflates one holder per row. Each bind stores the room on the holder
 * and fills in the avatar, name, flag, id, member count and a type label with an icon. The
 * holder's click listener reads the stored room to route to /room, passing an EnterRoomInfo marked
 * as joined from search.
 */
package app.search.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.locale.LocaleManager
import app.room.data.model.WpRoomInfo
import app.route.Router
import j.m.c.search.SearchRoomInfoBinding
import app.ui.adapter.BindingViewHolder
import app.ui.view.ViewUtils
import app.util.DisplayUtils
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.R
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.drakeet.multitype.ItemViewBinder

class SearchRoomAdapter(var listener: ItemListener) :
  ItemViewBinder<WpRoomInfo, SearchRoomAdapter.SearchRoomViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchRoomViewHolder {
    return SearchRoomViewHolder(
      SearchRoomInfoBinding.inflate(
        inflater, parent, false
      )
    )
  }

  override fun onBindViewHolder(holder: SearchRoomViewHolder, item: WpRoomInfo) {
    holder.bindRoomInfo(item)
  }


  /**
   * Inner class, so it can reach the adapter instance. The room it last bound is readable from
   * outside but can be set only by bindRoomInfo.
   */
  inner class SearchRoomViewHolder(binding: SearchRoomInfoBinding) :
    BindingViewHolder<SearchRoomInfoBinding>(binding) {
    var roomInfo: WpRoomInfo? = null
      private set

    init {
      // The listener is attached once, when the holder is created, not on every bind. It reads
      // roomInfo at click time, so a reused holder opens whichever room it shows at that moment.
      binding.root.setOnClickListener { v: View? ->
        onItemClick(
          this,
          v!!
        )
      }
    }

    /**
     * Every view is set on every branch, so nothing from a previous room survives when a recycled
     * holder is rebound.
     */
    fun bindRoomInfo(roomInfo: WpRoomInfo) {
      this.roomInfo = roomInfo
      binding.avatar.setImageUrl(roomInfo.picUrl)
      binding.name.text = roomInfo.name
      // When country is null the flag is hidden, so a reused holder does not show the previous
      // room's flag.
      if (roomInfo.country != null) {
        binding.country.visibility = View.VISIBLE
        binding.country.setImageUrl(
          roomInfo.country!!
        )
      } else {
        binding.country.visibility = View.INVISIBLE
      }
      binding.id.setTextColor(ResourceUtils.getColor(R.color.color_A0A0A0))
      binding.id.text = ResourceUtils.getString(R.string.common_room_id, roomInfo.roomId)
      // Counts above 1000 are shown in thousands with integer division, which truncates. For
      // example, 2500 becomes "2K" and 1999 becomes "1K", while exactly 1000 stays "1000".
      if (roomInfo.memberCount > 1000) {
        binding.tvRoomMembers.text = StringBuilder().append(roomInfo.memberCount / 1000)
          .append("K").toString()
      } else {
        binding.tvRoomMembers.text = roomInfo.memberCount.toString()
      }
      // Only type 1 is a game room; a null type or any other value falls to the chat branch.
      // gameType 11 and 12 both swap the ludo icon for the teen icon, and any other gameType keeps
      // the ludo icon.
      if (roomInfo.type != null && roomInfo.type == 1) {
        var drawable = ResourceUtils.getDrawable(R.drawable.icon_ic_room_ludo)
        if (roomInfo.gameType != null && roomInfo.gameType == 11) {
          drawable = ResourceUtils.getDrawable(R.drawable.icon_ic_room_teen)
        } else if (roomInfo.gameType != null && roomInfo.gameType == 12) {
          drawable = ResourceUtils.getDrawable(R.drawable.icon_ic_room_teen)
        }
        // setCompoundDrawables draws a drawable at its own bounds, so the 12dp square must be set
        // first, or the icon would not appear at the intended size.
        drawable.setBounds(0, 0, DisplayUtils.dp(12f), DisplayUtils.dp(12f))
        binding.roomType.compoundDrawablePadding = DisplayUtils.dp(3f)
        // The icon goes after the text for the right-to-left locale
        if (getLanguageManager().getCurrentLocale() == LocaleManager.CONSTANTS.arabic) {
          binding.roomType.setCompoundDrawables(null, null, drawable, null)
        } else {
          binding.roomType.setCompoundDrawables(drawable, null, null, null)
        }
        binding.roomType.text =
          ResourceUtils.getString(com.calviren.misu.search.R.string.search_room_type_game)
      } else {
        // Same layout steps as the game branch, with the chat icon and the normal-room label.
        val drawable: Drawable = ResourceUtils.getDrawable(R.drawable.icon_ic_room_chat)
        drawable.setBounds(0, 0, DisplayUtils.dp(12f), DisplayUtils.dp(12f))
        binding.roomType.compoundDrawablePadding = DisplayUtils.dp(3f)
        if (getLanguageManager().getCurrentLocale() == LocaleManager.CONSTANTS.arabic) {
          binding.roomType.setCompoundDrawables(null, null, drawable, null)
        } else {
          binding.roomType.setCompoundDrawables(drawable, null, null, null)
        }
        binding.roomType.text =
          ResourceUtils.getString(com.calviren.misu.search.R.string.search_room_type_normal)
      }
    }

    /**
     * Routing happens only when the view belongs to an Activity and a room has been bound. The
     * also call captures the Activity in the same test that checks it for null.
     */
    fun onItemClick(holder: SearchRoomViewHolder, view: View) {
      var activity: Activity? = null
      if (ViewUtils.getActivity(view).also({ activity = it }) != null && holder.roomInfo != null) {
        Router.buildRequest(activity!!, "/room")
          .putExtra("extra_enter_room_info", EnterRoomInfo(holder.roomInfo!!.roomId, JoinRoomFrom.SEARCH.from))
          .start()
      }
    }
  }
}
