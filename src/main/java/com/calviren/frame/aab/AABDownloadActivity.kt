/*
 * Waits for one dynamic module, looked up by the feature name in the launch intent, to finish
 * installing, and then hands the outcome back to the caller. onCreate reads the extras and finds
 * the module in ModuleRegistry. If the module is already installed, the screen finishes at once;
 * otherwise it registers itself as a listener, which onDestroy removes. An install success or
 * failure finishes the screen with a result, and progress updates refresh the loading text with
 * the module's name.
 */
package com.calviren.frame.aab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.aab.download.AabDownloadBinding
import com.base.core.aab.listener.ModuleListener
import com.base.core.aab.registry.ModuleRegistry

class AABDownloadActivity : AppCompatActivity(R.layout.activity_aab_download), ModuleListener {

    private var moduleNameResId: Int = 0

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AabDownloadBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    private var module: BaseDynamicModule<*>? = null

    private var featureName: String = ""

    /**
     * The result code is always RESULT_OK, so callers tell success from failure only by the
     * "result" and "error_code" extras; errorCode stays 0 on success.
     */
    private fun finishWithResult(success: Boolean, errorCode: Int = 0) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("result", success)
                putExtra("error_code", errorCode)
            }
        )
        finish()
    }

    private fun readIntentExtras() {
        featureName = intent.getStringExtra("feature_name") ?: ""
        moduleNameResId = intent.getIntExtra("module_name_res_id", 0)
    }

    override fun onFailed(errorCode: Int) {
        Log.d(
            "tag_aab_download",
            "AABDownloadActivity, featureName:$featureName, onFailure, errorCode:$errorCode"
        )
        finishWithResult(false, errorCode)
    }

    override fun onInstalled() {
        Log.d("tag_aab_download", "AABDownloadActivity, featureName:$featureName, onInstalled")
        finishWithResult(true)
    }

    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        Log.d(
            "tag_aab_download",
            "AABDownloadActivity, featureName:$featureName, onProgress, progressBytes:$progressBytes, totalBytes:$totalBytes"
        )
        // A resource id of 0 or less means no module name was passed, so the loading text is left
        // as it is.
        if (moduleNameResId <= 0) {
            return
        }
        with(binding) {
            loadingTv.text = getString(R.string.aab_loading, getString(moduleNameResId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentExtras()

        // When find yields null, nothing is registered and the screen stays open without a result.
        module = ModuleRegistry.find(featureName)

        if (module?.isInstalled() == true) {
            finishWithResult(true)
            return
        }

        module?.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        module?.removeListener(this)
    }

    companion object
}
