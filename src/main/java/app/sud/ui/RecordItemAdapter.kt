/*
 * Binds one game record row. Each bind lays out the buy and win blocks for the current locale. It
 * then shows a win or a loss by comparing the record's reward with its cost, and fills in the buy
 * amount, date and time. Both branches set the orientation and the bottom margin they change,
 * because holders are recycled between rows and would otherwise keep the previous row's layout.
 */
package app.sud.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.room.R

import com.drakeet.multitype.ItemViewBinder
import app.resource.ResourceUtils
import app.locale.LocaleManager
import app.ui.view.hide
import app.ui.view.show
import app.room.binding.RoomTeenPattieGameRecordItemBinding
import app.room.game.model.RoomGameRecordData
import app.ui.adapter.BindingViewHolder
import app.util.DateUtils2
import app.util.DisplayUtils

class RecordItemAdapter : ItemViewBinder<RoomGameRecordData, BindingViewHolder<RoomTeenPattieGameRecordItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomTeenPattieGameRecordItemBinding> {
        return BindingViewHolder(RoomTeenPattieGameRecordItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomTeenPattieGameRecordItemBinding>, item: RoomGameRecordData) {
        // For this locale the rows are stacked vertically with a bottom gap
        if (getLanguageManager().currentLocale == LocaleManager.CONSTANTS.arabic) {
            // The win block's layout params are cast to LinearLayoutCompat.LayoutParams, so it
            // must sit inside a LinearLayoutCompat parent. Only the bottom margin is replaced, and
            // start, top and end are read back from the existing params.
            holder.binding.buyLinearLayout.orientation = LinearLayoutCompat.VERTICAL
            (holder.binding.winLinearLayout.layoutParams as LinearLayoutCompat.LayoutParams).setMargins(
                (holder.binding.winLinearLayout.layoutParams as LinearLayoutCompat.LayoutParams).marginStart,
                (holder.binding.winLinearLayout.layoutParams as LinearLayoutCompat.LayoutParams).topMargin,
                (holder.binding.winLinearLayout.layoutParams as LinearLayoutCompat.LayoutParams).marginEnd,
                DisplayUtils.dpToPx(8f)
            )

        } else {
            // Clears the 8dp bottom gap again, so a holder last bound under the vertical layout
            // does not keep it.
            holder.binding.buyLinearLayout.orientation = LinearLayoutCompat.HORIZONTAL
            (holder.binding.winLinearLayout.layoutParams as LinearLayoutCompat.LayoutParams).setMargins(
                (holder.binding.winLinearLayout.layoutParams as LinearLayoutCompat.LayoutParams).marginStart,
                (holder.binding.winLinearLayout.layoutParams as LinearLayoutCompat.LayoutParams).topMargin,
                (holder.binding.winLinearLayout.layoutParams as LinearLayoutCompat.LayoutParams).marginEnd,
                0
            )

        }
        // Only a strictly greater reward counts as a win. A reward equal to the cost falls to the
        // loss branch, so cost 100 with reward 100 shows "-0".
        if (item.reward > item.cost) {
            holder.binding.winImage.setImageResource(R.drawable.img_record_win)
            holder.binding.winNumText.setTextColor(
                ResourceUtils.getColor(R.color.color_F45A5A)
            )
            // Shows the net gain, e.g. reward 250 against cost 100 shows "+150", while getNumText
            // shows the gross 250.
            holder.binding.winNumText.text = "+${item.reward - item.cost}"
            holder.binding.winText.text = ResourceUtils.getString(R.string.room_game_record_won)
            holder.binding.getNumText.text = "${item.reward}"
            holder.binding.tvFee.text = ResourceUtils.getString(R.string.room_game_record_fee, item.fee)
            // The fee line is visible only when a win carries a positive fee, and the loss branch
            // always hides it.
            if (item.fee > 0) {
                holder.binding.tvFee.show()
            } else {
                holder.binding.tvFee.hide()
            }
        } else {
            holder.binding.winImage.setImageResource(R.drawable.img_record_fail)
            holder.binding.winNumText.setTextColor(
                ResourceUtils.getColor(R.color.color_09979F)
            )
            holder.binding.winNumText.text = "-${item.cost - item.reward}"
            holder.binding.winText.text = ResourceUtils.getString(R.string.room_game_record_lost)
            holder.binding.getNumText.text = "${item.reward}"
            holder.binding.tvFee.hide()
        }
        holder.binding.buyNumText.text = "${item.cost}"
        // ts is scaled by 1000 before formatting, so it is read as seconds, and the Long literal
        // makes the multiplication happen in Long.
        holder.binding.dateText.text = DateUtils2.formatDateDots(item.ts * 1000L)
        holder.binding.timeText.text = DateUtils2.formatTime(item.ts * 1000L)
    }
}
