/*
 * Shows party activity cards. Each row displays the cover and topic from ActivityMsgContent, and
 * tapping the card routes to "/party/party_detail" with the activity id as an extra. The holder
 * registers its click listener once in init and reads the item stored by the latest bind, so taps
 * follow whatever the row currently shows.
 */
package app.room.message.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import app.ui.view.ViewUtils
import app.ui.adapter.BindingViewHolder
import app.room.binding.MyActivityItemBinding
import chat.message.content.ActivityMsgContent
import chat.message.content.ChatMessage
import app.route.Router

class PartyCardAdapter : ItemViewBinder<ChatMessage, PartyCardAdapter.PartyCardHolder>() {

    inner class PartyCardHolder(binding: MyActivityItemBinding) :
        BindingViewHolder<MyActivityItemBinding>(binding) {

        /**
         * Null until the first bind, so a tap before then returns without navigating.
         */
        private var item : ChatMessage? = null

        init {
            binding.root.setOnClickListener {
                onCardClick(binding, it)
            }
        }

        private fun onCardClick(binding: MyActivityItemBinding, it: View) {
            val content = item?.content as? ActivityMsgContent ?: return
            // Routing needs the Activity hosting the row, found from the root view. If none is
            // found, the tap does nothing.
            ViewUtils.getActivity(binding.root)?.let {activity->
                Router.buildRequest(activity, "/party/party_detail")
                    .withExtra("extra_activity_id",
                        content.activityStatusInfo.activityId)
                    .go()
            }
        }

        fun bind(item: ChatMessage) {
            this.item = item
            // The item is stored before the type check. For a non-activity item, taps do nothing,
            // while the old cover and topic stay on screen.
            val activity = item.content as? ActivityMsgContent ?: return
            with(binding) {
                cover.setImageUrl(activity.activityStatusInfo.configInfo.activityCover)
                activityThemeText.text = activity.activityStatusInfo.configInfo.topic
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PartyCardHolder {
        return PartyCardHolder(MyActivityItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: PartyCardHolder, item: ChatMessage) {
        holder.bind(item)
    }
}
