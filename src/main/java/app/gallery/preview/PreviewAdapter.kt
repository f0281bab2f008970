/*
 * Shows a list of image URLs as zoomable images loaded through Fresco. onCreateViewHolder inflates
 * fragment_image_preview, and the holder looks up iv_photo once. onBindViewHolder then gives that
 * view a new controller for the URL at the same index and a hierarchy that fits the image inside
 * the view with a progress bar. The item count is the size of urls, so each position maps directly
 * onto a list index.
 */
package app.gallery.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.fresco.zoomable.ZoomableDraweeView
import com.calviren.misu.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

class PreviewAdapter(private val context: Context, var urls: List<String>) : RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder>() {
    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(urls[position])
            .setTapToRetryEnabled(true).build()
        // The hierarchy is rebuilt on every bind, so a recycled view always gets FIT_CENTER
        // scaling and a new progress drawable, and tapping a failed load retries it.
        val hierarchy = GenericDraweeHierarchyBuilder(context.getResources())
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .setProgressBarImage(ProgressBarDrawable()).build()
        holder.photoView.setController(controller)
        holder.photoView.setHierarchy(hierarchy)
    }

    class PreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: ZoomableDraweeView = itemView.findViewById(R.id.iv_photo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_image_preview, parent, false)
        return PreviewViewHolder(view)
    }

    override fun getItemCount(): Int = urls.size
}
