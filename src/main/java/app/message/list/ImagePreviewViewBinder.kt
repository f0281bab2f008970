/*
 * Shows an image message from the official account in the chat list. Each ImageMessageHolder sets
 * its click listener once, when the holder is created. bindMessage stores the current message in
 * the holder, so that listener opens the preview for whatever message the holder shows now.
 * Binding also decides whether to show a time header, using the previous row fetched through the
 * adapter's listener. It then starts the image load, and the load callback resizes the image view
 * to the loaded image's dimensions.
 */
package app.message.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.adapter.BindingViewHolder
import app.log.Logger2
import message.MessageListAdapter
import message.MessageTimeFormatter
import app.message.binding.MessageImageBinding
import app.route.Router
import app.util.DisplayUtils
import com.facebook.imagepipeline.image.ImageInfo
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.misu.message.R
import com.calviren.misu.message.data.MessageContent

class ImagePreviewViewBinder(val activity: FragmentActivity) :
    MessageListAdapter<ImagePreviewViewBinder.ImageMessageHolder>() {

    inner class ImageMessageHolder(
        binding: MessageImageBinding
    ) : BindingViewHolder<MessageImageBinding>(binding) {
        /**
         * Null until the first bindMessage; the click listener returns early while it is null.
         */
        var message: MessageContent? = null

        init {
            binding.image.setOnClickListener {
                // The message, its parsed body and its image URL must all be non-null, or the tap
                // does nothing.
                val message = message ?: return@setOnClickListener
                val body = message.parseMessageBody ?: return@setOnClickListener
                val imageUrl = body.imageUrl ?: return@setOnClickListener

                // The preview gets a one-element list holding this URL, and its current index is
                // set to 0 so it opens on that URL.
                val viewer = ArrayList<String>()
                viewer.add(imageUrl)
                Router.buildRequest(activity, "image/preview")
                    .withStringArrayList("key_image_uri_list", viewer)
                    .withInt("key_current_index", 0)
                    .withLong("key_owner_uid", 0L)
                    .withBoolean("KEY_SHOW_TITLE", false)
                    .navigation()
            }
        }

        /*
         * 图片宽度限制在屏幕宽度的1/3到2/3之间；宽图按高宽比计算高度，高图显示为正方形
         */
        fun adjustImageSize(image: ImageInfo) {
            // Example on a 1080 px wide screen: the minimum width is 360 and the maximum 720. A
            // 1000×500 image gets width 720 and height 0.5×720 = 360. A 200×400 image gets width
            // 360 and height 360.
            val chatImageHorizontalSize = DisplayUtils.getScreenWidth().toFloat() * 1 / 3
            val longChatImageHorizontalSize = DisplayUtils.getScreenWidth().toFloat() * 2 / 3
            // Clamped to at least 1 so the aspect ratio never divides by zero when a dimension is
            // reported as 0.
            val originalWidth = image.width.coerceAtLeast(1)
            val originalHeight = image.height.coerceAtLeast(1)
            // 原始图片高宽比
            val originalAspectRatio = originalHeight.toFloat() / originalWidth
            // 预设宽度，限制在最小宽度和最大宽度之间
            val roundXSize = image.width.toFloat()
                .coerceAtLeast(chatImageHorizontalSize)
                .coerceAtMost(longChatImageHorizontalSize)
            val layoutParams = binding.image.layoutParams
            val roundedWidth = roundXSize.toInt()
            layoutParams.width = roundedWidth
            val roundedHeight = if (image.height <= image.width) {
                // 宽图，根据原始高宽比计算高度
                (originalAspectRatio * roundXSize).toInt()
            } else {
                // 高图，高度与宽度相同
                roundedWidth
            }
            layoutParams.height = roundedHeight
            // Assigning layoutParams back makes the view request a new layout with the new size.
            binding.image.layoutParams = layoutParams
        }

        fun bindMessage(message: MessageContent) {
            this.message = message
            // Show Message Time
            val dateListener = listener
            // The message before this one; the first row has none.
            val preItemTime = if (adapterPosition > 0) dateListener?.getMessageAt(adapterPosition - 1) else null
            // The time header only appears when this message is more than one hour (3,600,000 ms)
            // later than the one before it.
            if (preItemTime != null && message.messageTime - preItemTime.messageTime > 60 * 60 * 1000) {
                binding.timeLine.visibility = View.VISIBLE
                val time = MessageTimeFormatter.formatSessionTime(message.messageTime)
                binding.timeLine.text = time
            } else {
                binding.timeLine.visibility = View.GONE
            }

            // Show official avatar
            binding.avatar.setActualImageResource(R.drawable.message_official_ic)

            // The URL is passed on as-is, even when null. The size is adjusted only after a load
            // reports image info; a failed load leaves the view at its earlier size.
            binding.image.setImageUrl(message.parseMessageBody?.imageUrl, object :
                NetworkImageView.ImageListener {
                override fun onImageLoaded(imageInfo: ImageInfo?) {
                    Logger2.d("IImageLoadResultListener width:" + imageInfo?.width + "  height:" + imageInfo?.height)
                    // 根据图片宽高比等因素，动态调整图片尺寸
                    imageInfo ?: return
                    adjustImageSize(imageInfo)
                }

                override fun onLoadFailed() {}
            })
        }
    }

    override fun onBindViewHolder(holder: ImageMessageHolder, item: MessageContent) {
        holder.bindMessage(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImageMessageHolder {
        val binding = MessageImageBinding.inflate(inflater, parent, false)
        return ImageMessageHolder(binding)
    }
}
