/*
 * Fills each event row with the event's name, background image, a status badge, a date range and a
 * tap that opens the event's link. As a MultiType item binder, onCreateViewHolder inflates one
 * binding per holder, and onBindViewHolder refills that binding for each item it is given.
 */
package app.message.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.message.binding.MessageEventsItemBinding
import app.message.data.EventListItem
import app.navigation.Router
import app.ui.adapter.BindingViewHolder
import app.util.DateUtils2
import com.calviren.misu.message.datasource.EventsStatus
import com.drakeet.multitype.ItemViewBinder
import java.util.TimeZone

class EventsAdapter(val activity: FragmentActivity) :
    ItemViewBinder<EventListItem, BindingViewHolder<MessageEventsItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageEventsItemBinding> {
        val binding = MessageEventsItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MessageEventsItemBinding>,
        item: EventListItem
    ) {
        holder.binding.apply {
            eventName.text = item.event.name
            eventBg.setImageUrl(item.event.imageUrl)
            // At most one status badge shows at a time, and the mask shows only for ended events.
            // A status matching none of the three branches leaves these views as a recycled holder
            // last set them.
            when {
                item.event.status == EventsStatus.COMING_SOON.status -> {
                    stateComing.visibility = View.VISIBLE
                    stateNow.visibility = View.INVISIBLE
                    stateEnded.visibility = View.INVISIBLE
                    maskView.visibility = View.INVISIBLE
                }
                item.event.status == EventsStatus.JOIN_NOW.status -> {
                    stateComing.visibility = View.INVISIBLE
                    stateNow.visibility = View.VISIBLE
                    stateEnded.visibility = View.INVISIBLE
                    maskView.visibility = View.INVISIBLE
                }
                item.event.status == EventsStatus.ENDED.status -> {
                    stateComing.visibility = View.INVISIBLE
                    stateNow.visibility = View.INVISIBLE
                    stateEnded.visibility = View.VISIBLE
                    maskView.visibility = View.VISIBLE
                }
            }
            // The click handler reads the item captured by this bind, so a rebind replaces it with
            // the new item's URL.
            root.setOnClickListener {
                val url = item.event.url
                Router.openUrl(activity, url)
            }
            val startTime = DateUtils2.formatDayMonthYearTime(item.event.startTime)
            val endTime = DateUtils2.formatDayMonthYearTime(item.event.endTime)
            // getDisplayName(false, SHORT) gives the default zone's short standard-time name, even
            // while daylight time applies, and it is appended after the range.
            val time = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            eventDate.text = "$startTime - $endTime $time"
        }
    }

}
