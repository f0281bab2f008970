/*
 * Routes share requests either to Facebook share dialogs or to Android ACTION_SEND intents, builds
 * short Firebase Dynamic Links, and resolves the link an incoming intent carries. shareTo and
 * shareContent store a weak reference to the caller's listener and check that the target app can
 * receive the content. Results then come back through the Facebook callback registered on one
 * CallbackManager, or through onActivityResult, which the host activity must forward so the
 * request code can be matched to a channel. For WhatsApp and system image shares, the image is
 * cached as a JPEG file, downloaded with OkHttp on a background coroutine when missing, and passed
 * to the intent as a FileProvider uri on the UI dispatcher.
 */
package com.calviren.frame.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import app.log.Logger2
import app.refresh.ImageLoadListener
import app.refresh.ImageLoader
import app.result.ApiError
import app.result.Result2
import app.share.ShareListener
import app.share.ShareService
import app.share.UriCallback
import app.util.FileProviderHelper
import app.util.FileUtils
import app.util.FormatUtils

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.share.data.ShareChannel
import com.calviren.frame.storage.file.FilePath
import com.calviren.frame.util.AppUtil

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ShortDynamicLink

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Implements CoroutineScope by delegating to scope, so every launch inside this class runs on the
 * single background dispatcher under a SupervisorJob.
 */
class ShareManager : ShareService, CoroutineScope {
    /**
     * Weak, so the manager does not keep the listener alive; each share call replaces it, and the
     * Facebook listener, dispatchResultToCallback and shareImageIntent's failure path set it to
     * null after reporting.
     */
    private var shareCallbackRef: WeakReference<ShareListener>? = null

    /**
     * SupervisorJob keeps one failed share coroutine from cancelling the scope or any other
     * running share.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.singleBgDispatcher)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The same instance must be used both to register dialog callbacks and in onActivityResult,
     * otherwise Facebook results never reach facebookCallback.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * One listener is reused for every dialog; it reads shareCallbackRef when the result arrives,
     * so it reports to whichever listener the latest share stored.
     */
    private val facebookCallback = FacebookShareListener()

    /**
     * The host activity must forward its results here: the Facebook SDK consumes its own request
     * codes, and the intent channels are matched afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so an intent share reports success for any resultCode,
        // including a cancelled one.
        dispatchResultToCallback(requestCode)
    }

    override fun shareTo(
        activity: Activity,
        channel: ShareChannel,
        link: String,
        shareCallback: ShareListener
    ) {
        shareCallbackRef = WeakReference(shareCallback)
        // A channel is unavailable only when it names a package and no ACTION_SEND text handler
        // matches it; the listener then gets onShareFailed with the extra argument 1.
        if (!isChannelAvailable(channel, "text/plain")) {
            shareCallback.onShareFailed(channel, 1)
            return
        }
        // MESSENGER, WHATSAPP and SYSTEM send an intent; any other channel except FB falls through
        // and the listener is never called.
        when (channel) {
            ShareChannel.FB -> {
                val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).build()
                val dialog = ShareDialog(activity)
                dialog.registerCallback(callbackManager, facebookCallback)
                dialog.show(content)
            }
            ShareChannel.MESSENGER, ShareChannel.WHATSAPP, ShareChannel.SYSTEM -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // An empty package name leaves the intent implicit, so any app handling text/plain
                // can receive it.
                if (channel.packageName.isNotEmpty()) {
                    intent.`package` = channel.packageName
                }
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, link)
                // The per-channel request code is what dispatchResultToCallback later uses to map
                // the result back to this channel.
                activity.startActivityForResult(intent, channel.requestCode)
            }
            else -> {}
        }
    }

    /**
     * Calls callback exactly once: with null at once for a null intent, otherwise asynchronously
     * with the dynamic link, or the intent's own data uri when none is found or lookup fails.
     */
    override fun setShareCallback(intent: Intent?, callback: UriCallback) {
        if (intent == null) {
            callback.onResult(null)
            return
        }
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                handleDynamicLink(
                    callback,
                    intent,
                    pendingDynamicLinkData
                )
            }
            .addOnFailureListener { e -> handleDynamicLinkFailure(callback, intent, e) }
    }

    /**
     * Suspends until the Firebase task finishes and returns the short link as a string, or
     * Failure(ApiError()) on any error; minVersion is the minimum app version code the link's
     * Android parameters require.
     */
    override suspend fun requestShareLink(
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        title: String,
        minVersion: Int
    ): Result2<String> {
        return suspendCancellableCoroutine { cont ->
            val realLink = Uri.parse("https://share.example").buildUpon()
                .appendQueryParameter("link", URLEncoder.encode(deeplink, "UTF-8"))
                .build()

            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(realLink)
                .setDomainUriPrefix("https://link.share.example")
                .setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder(AppUtil.appContext.packageName)
                        .setMinimumVersion(minVersion).build()
                )
                .setSocialMetaTagParameters(
                    DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(metaTitle)
                        .setDescription(metaDesc).build()
                )
                .setGoogleAnalyticsParameters(
                    DynamicLink.GoogleAnalyticsParameters.Builder().setSource(source).build()
                )
                .buildShortDynamicLink()
                .addOnSuccessListener(ShortLinkSuccessListener(cont))
                .addOnFailureListener(ShortLinkFailureListener(cont))
        }
    }

    override fun shareContent(
        activity: Activity,
        channel: ShareChannel,
        imageUrl: String,
        text: String,
        shareCallback: ShareListener
    ) {
        shareCallbackRef = WeakReference(shareCallback)
        if (!isChannelAvailable(channel, "image/*")) {
            shareCallback.onShareFailed(channel, 1)
            return
        }
        when (channel) {
            // Only FB, WHATSAPP and SYSTEM are handled here; MESSENGER passes the check but
            // produces no callback.
            ShareChannel.FB -> {
                //load bitmap
                ImageLoader.load(
                    imageUrl,
                    object : ImageLoadListener {
                        override fun onSuccess(bitmap: Bitmap) {
                            super.onSuccess(bitmap)
                            val photo = SharePhoto.Builder().setBitmap(bitmap).build()
                            val content = SharePhotoContent.Builder()
                                .addPhoto(photo)
                                .setShareHashtag(ShareHashtag.Builder().setHashtag(text).build())
                                .build()
                            val dialog = ShareDialog(activity)
                            dialog.registerCallback(callbackManager, facebookCallback)
                            dialog.show(content)
                        }

                        override fun onFailure() {
                            super.onFailure()
                            // Uses the listener passed in directly rather than the weak reference,
                            // then clears the reference.
                            shareCallback.onShareFailed(channel)
                            shareCallbackRef = null
                        }
                    })
            }
            ShareChannel.WHATSAPP, ShareChannel.SYSTEM -> {
                //load bitmap
                launch {
                    // The cache key depends only on imageUrl, so sharing the same url again reuses
                    // the file and skips the download.
                    val tempFilePath = FilePath.shareImagePath + FormatUtils.md5(imageUrl) + ".jpg"
                    val file = File(tempFilePath)
                    // An existing file is reused without checking its contents.
                    if (file.exists() && file.isFile) {
                        // startActivityForResult must run on the main thread, so the intent is
                        // sent after switching from the background dispatcher.
                        withContext(Dispatcher.uiDispatcher) {
                            shareImageIntent(
                                activity,
                                channel,
                                text,
                                FileProviderHelper.getFileUri(AppUtil.appContext, file)!!
                            )
                        }
                    } else {
                        // On success the file now exists at tempFilePath, so later shares of this
                        // url take the cached branch.
                        val rlt = downloadImageToFile(imageUrl, tempFilePath)
                        if (rlt is Result2.Success) {
                            withContext(Dispatcher.uiDispatcher) {
                                shareImageIntent(activity, channel, text, rlt.data)
                            }
                        } else {
                            // This failure is reported from the background dispatcher, not the UI
                            // dispatcher.
                            shareCallback.onShareFailed(channel)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 验证分享渠道是否可以分享
     * return true代表可以分享，false代表不可以分享。
     */
    fun isChannelAvailable(channel: ShareChannel, type: String): Boolean {
        // Each handler's package name is lowercased and searched for pn as a substring; pn itself
        // is not lowercased. Example: pn "a.b" matches handler "a.b.c", but pn "A.B" never
        // matches.
        val pn = channel.packageName
        // A channel with no package name targets no specific app, so it always counts as
        // available.
        if (pn.isEmpty()) {
            return true
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = type
        val packageManager = AppUtil.appContext.packageManager
        val list = packageManager.queryIntentActivities(intent, 0)
        return if (list.isEmpty()) {
            false
        } else {
            list.any { it.activityInfo.packageName.lowercase(Locale.ENGLISH).contains(pn) }
        }
    }

    /**
     * Builds a new OkHttpClient per call and suspends until DownloadCallback resumes with a
     * FileProvider uri or a failure.
     */
    private suspend fun downloadImageToFile(url: String, path: String): Result2<Uri> =
        suspendCancellableCoroutine { cont ->
            OkHttpClient().newCall(Request.Builder().get().url(url).build()).enqueue(DownloadCallback(cont, path))
        }

    private fun dispatchResultToCallback(requestCode: Int) {
        // Only intent-channel codes count; the loop reports the first channel whose code matches,
        // then clears the reference, so a second channel with a duplicate code would find it null.
        if (requestCode == ShareChannel.SYSTEM.requestCode ||
            requestCode == ShareChannel.WHATSAPP.requestCode ||
            requestCode == ShareChannel.MESSENGER.requestCode
        ) {
            ShareChannel.values().forEach { channel ->
                if (requestCode == channel.requestCode) {
                    shareCallbackRef?.let {
                        val callback = it.get()
                        callback?.onShareSuccess(channel)
                    }
                    shareCallbackRef = null
                }
            }
        }
    }

    //分享图片的intent
    private fun shareImageIntent(activity: Activity, channel: ShareChannel, text: String, uri: Uri) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        if (channel.packageName.isNotEmpty()) {
            intent.`package` = channel.packageName
        }
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // When no activity can handle the intent, for example a named package that is not
        // installed, startActivityForResult throws; the exception is caught and reported as a
        // failure.
        try {
            activity.startActivityForResult(intent, channel.requestCode)
        } catch (e: Exception) {
            shareCallbackRef?.get()?.onShareFailed(channel)
            shareCallbackRef = null
        }
    }

    private fun handleDynamicLink(
        callback: UriCallback,
        intent: Intent,
        pendingDynamicLinkData: PendingDynamicLinkData?
    ) {
        //Get deep link from result (may be null if no link is found)
        if (pendingDynamicLinkData != null) {
            // Null data means the intent held no dynamic link; the fallback to intent.data still
            // lets ordinary deep links reach the callback.
            Logger2.info("tag_share", "getDynamicLink, deeplink:" + pendingDynamicLinkData.link)
            callback.onResult(pendingDynamicLinkData.link)
        } else {
            Logger2.error("tag_share", "getDynamicLink, null")
            callback.onResult(intent.data)
        }
    }

    private fun handleDynamicLinkFailure(callback: UriCallback, intent: Intent, e: Exception) {
        Logger2.error("tag_share", "handleDynamicLinkIntent, getDynamicLink failed, e:$e")
        // Lookup failure also falls back to the intent's own data, so the callback is called
        // either way.
        callback.onResult(intent.data)
    }

    /**
     * Runs on OkHttp's callback thread; any format BitmapFactory can decode is re-encoded and
     * stored as a JPEG at quality 100.
     */
    private class DownloadCallback(
        private val cont: CancellableContinuation<Result2<Uri>>,
        private val path: String
    ) : Callback {
        override fun onResponse(call: Call, response: Response) {

            var outputStream: FileOutputStream? = null
            try {
                // A null body or undecodable bytes, such as an HTML error page returned with a
                // 404, become an IOException and end as Failure below.
                val bitmap =
                    BitmapFactory.decodeStream(response.body?.byteStream())
                        ?: throw IOException("Image could not be decoded")
                val file = File(path)
                FileUtils.ensureDir(path)
                outputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                // The isActive check keeps a cancelled caller from being resumed.
                if (cont.isActive) {
                    cont.resume(Result2.Success(FileProviderHelper.getFileUri(AppUtil.appContext, file)!!))
                }
            } catch (e: Exception) {
                if (cont.isActive) {
                    cont.resume(Result2.Failure(ApiError()))
                }
            } finally {
                // Runs on both success and failure, so the response and file stream are closed
                // either way.
                response.close()
                outputStream?.flush()
                outputStream?.close()
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            // Network errors such as a timeout or no connection give Failure with an empty
            // ApiError.
            cont.resume(Result2.Failure(ApiError()))
        }
    }

    /**
     * Inner so it can read and clear shareCallbackRef; a cancelled dialog is reported as a
     * failure, the same as an error.
     */
    private inner class FacebookShareListener : FacebookCallback<Sharer.Result> {
        override fun onError(error: FacebookException) {
            shareCallbackRef?.get()?.onShareFailed(ShareChannel.FB)
            shareCallbackRef = null
        }

        override fun onSuccess(result: Sharer.Result) {
            shareCallbackRef?.get()?.onShareSuccess(ShareChannel.FB)
            shareCallbackRef = null
        }

        override fun onCancel() {
            shareCallbackRef?.get()?.onShareFailed(ShareChannel.FB)
            shareCallbackRef = null
        }

    }

    /**
     * Adapts the Firebase task result to the continuation, resuming with the short link as a
     * string.
     */
    private class ShortLinkSuccessListener(private val cont: CancellableContinuation<Result2<String>>) :
        OnSuccessListener<ShortDynamicLink> {
        override fun onSuccess(result: ShortDynamicLink) {
            handleShortLink(result)
        }

        private fun handleShortLink(result: ShortDynamicLink) {
            if (cont.isActive) {
                cont.resume(Result2.Success(result.getShortLink().toString()))
            }
        }
    }

    private class ShortLinkFailureListener(private val cont: CancellableContinuation<Result2<String>>) :
        OnFailureListener {
        /**
         * Every exception collapses to an empty ApiError, so the cause is not passed on to the
         * caller.
         */
        override fun onFailure(exception: Exception) {
            if (cont.isActive) {
                cont.resume(Result2.Failure(ApiError()))
            }
        }
    }


}
