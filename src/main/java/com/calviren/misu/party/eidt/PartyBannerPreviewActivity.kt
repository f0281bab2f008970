/*
 * Displays the banner image whose URL arrives through route extras and lets the user pick a
 * replacement image, which is forwarded to the cover-selection page. The route binder must fill
 * bannerUrl before initViewModel loads it into the image view. The replace button starts image
 * selection through a lifecycle observer, and the observer's callback hands the chosen path and
 * uri to openSelectCoverPage.
 */
package com.calviren.misu.party.eidt

import android.content.Intent
import android.view.View
import app.route.Router
import app.util.DisplayUtils
import app.party.binding.PartyBannerPreviewBinding
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.imageselect.SelectImageLifecycleObserver
import com.calviren.frame.imageselect.clip.ClipParamData

class PartyBannerPreviewActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PartyBannerPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Public and mutable so the generated route binder can assign it from the launching intent.
     */
    var bannerUrl: String? = null

    /**
     * Created on first use, then reused for every later selection.
     */
    private val bannerClipParam by lazy {
        ClipParamData(
            DisplayUtils.dpToPx(0f),
            3.0,
            true
        )
    }

    /**
     * The anonymous subclass sends every selection result to openSelectCoverPage, together with
     * the source tag that started it.
     */
    private val selectImageObserver: SelectImageLifecycleObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onImageSelected(
                source: String,
                resultCode: Int,
                path: String?,
                uri: String?
            ) {
                openSelectCoverPage(source, path, uri)
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        setContentView(binding.root)
        binding.topBar.setToTransparentMode()
        binding.replaceButton.setOnClickListener {
            onBannerClick(it)
        }
        binding.ivBanner.setImageUrl(bannerUrl)

        // Registered here so the observer is attached before the replace button can call
        // startSelectImage.
        lifecycle.addObserver(selectImageObserver)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills route-bound fields such as bannerUrl from the intent extras.
        Router.instance.bindObject(this)
    }

    private fun onBannerClick(view: View?) {
        selectImageObserver.startSelectImage(
            "source_banner",
            bannerClipParam
        )
    }

    private fun openSelectCoverPage(imageTag: String, path: String?, uri: String?) {
        // Only the tag passed by onBannerClick is handled; results for any other source tag are
        // ignored.
        when (imageTag) {
            "source_banner" -> {
                // If either path or uri is null or empty, no navigation happens.
                if (!path.isNullOrEmpty() && !uri.isNullOrEmpty()) {
                    Router.instance.buildRequest(this, "/party/select_party_cover")
                        .putExtra("extra_REPLACE_replace_banner_path", path)
                        .putExtra("extra_REPLACE_replace_banner_uri", uri)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigate()
                }
            }
        }
    }

}
