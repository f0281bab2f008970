/*
 * Binds one gift record row in a multitype list. It loads the gift picture, formats the send time,
 * and builds a description rendered as HTML, using the send or received template depending on
 * isSent.
 */
package app.bag.adapter

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import app.bag.data.BagRecord
import app.bag.ui.binding.BagRecordItemBinding
import app.ui.adapter.BindingViewHolder
import app.util.DateUtils2
import com.calviren.misu.bag.R
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.resource.ResourceUtils

class RecordAdapter(
    private val isSent: Boolean
) :
    BaseAdapter<BagRecord, BindingViewHolder<BagRecordItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<BagRecordItemBinding>, item: BagRecord) {
        holder.binding.giftIv.setImageUrl(item.pic)
        holder.binding.timeTv.text = DateUtils2.formatDateSlash(item.sendTime)
        // Sent records pass user then goods name, and received records pass goods then user, so
        // each template's placeholders must follow that order.
        val giftContent = if (isSent) ResourceUtils.getString(
            R.string.bag_gift_send_content,
            item.userName,
            item.goodsName
        )
        else ResourceUtils.getString(
            R.string.bag_gift_received_content,
            item.goodsName,
            item.userName
        )
        // FROM_HTML_MODE_LEGACY needs API 24, so older devices fall back to the deprecated
        // single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.binding.giftTv.text = Html.fromHtml(giftContent, Html.FROM_HTML_MODE_LEGACY)
        } else {
            holder.binding.giftTv.text =
                Html.fromHtml(giftContent)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<BagRecordItemBinding> {
        val binding = BagRecordItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

}
