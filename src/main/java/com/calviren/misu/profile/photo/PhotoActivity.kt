/*
 * Hosts the photo page. It inflates the layout, links the top bar's help icon to a full-screen web
 * page, and routes the top bar's back button. It then passes a uid and a deep-link flag to the
 * PhotoFragment tagged photo_fragment as Mavericks arguments. Activity results and back presses go
 * to the first PhotoFragment found before the activity handles them itself.
 */
package com.calviren.misu.profile.photo

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.asMavericksArgs
import com.calviren.frame.commonui.BaseActivity
import app.route.Router
import profile.module.ProfileModule
import com.calviren.misu.profile.R
import app.profile.binding.ProfilePhotosBinding
import app.url.UrlConstants

class PhotoActivity : BaseActivity() {

    /**
     * Stays null until routing binds it, or until initViews falls back to ProfileModule.cachedUid;
     * a null uid is passed on as 0L.
     */
    var uid: Long? = null

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ProfilePhotosBinding.inflate(layoutInflater)
    }

    private lateinit var photoFragment: PhotoFragment

    override fun onPreCreate() {
        super.onPreCreate()
        // Runs before initViews so that routing can bind fields such as uid before they are read.
        Router.bindObject(this)
    }

    override fun initViews() {
        setContentView(binding.root)

        applyNavigationBarColor(com.calviren.misu.R.color.black)

        binding.topBar.setRightDrawable(R.drawable.profile_icon_ic_faq)
        binding.topBar.getRightView().setOnClickListener {
            Router.buildRequest(this, "/web/full_screen")
                .withString("extra_url", UrlConstants.couplePhotosUrl)
                .navigate()
        }

        // Sends the top bar's back button through onBackPressed, so the fragment gets the first
        // chance to consume it.
        binding.topBar.backCallback = {
            onBackPressed()
        }

        // The layout must contain a fragment tagged photo_fragment; if the tag is missing, the
        // unchecked cast fails at runtime.
        photoFragment = findFragment("photo_fragment")
        // Without a uid extra the page shows the cached uid and counts as opened from a deep link.
        val args = if (!intent.hasExtra("extra_uid")) {
            uid = ProfileModule.cachedUid
            PhotoArguments(uid = uid ?: 0L, true)
        } else {
            // For example, when the extra is present but uid is still null, this gives
            // PhotoArguments(0L, false).
            PhotoArguments(uid = uid ?: 0L)
        }
        photoFragment.arguments = args.asMavericksArgs()
    }

    fun <T: Fragment> findFragment(tag: String): T {
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first PhotoFragment receives the result, because the loop stops after it.
        for (fragment in supportFragmentManager.fragments) {
            if(fragment is PhotoFragment) {
                fragment.onMyActivityResult(requestCode, resultCode, data)
                break
            }
        }
    }

    override fun onBackPressed() {
        var result = false
        for (fragment in supportFragmentManager.fragments) {
            if(fragment is PhotoFragment) {
                // True means the fragment handled back and the activity stays open; with no
                // PhotoFragment, the default back runs.
                result = fragment.onBackPressed()
                break
            }
        }
        if(result) return
        super.onBackPressed()
    }

}
