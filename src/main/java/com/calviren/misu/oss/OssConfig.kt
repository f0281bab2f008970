/*
 * Fills in the storage settings the parent config reads, each recomputed on every access. The
 * endpoint is the device id, the region is the local server host or a fixed fallback, and the
 * access key is the signed-in user's uid. getSignedUrl asks the server for a pre-signed address
 * for a path in the fixed bucket.
 */
package com.calviren.misu.oss

import android.content.Context
import app.net.ApiUrls

import app.oss.config.OssConfig2
import app.result.Result2
import app.party.oss.PreSignedUrlApi
import profile.module.ProfileModule

import com.calviren.frame.base.CommonDataNullError
import com.calviren.misu.App

class OssConfig: OssConfig2() {

    private val ossHttpService  by lazy {
         App.instance.networkService.create(PreSignedUrlApi::class.java)
    }

    private  val appContext: Context = App.instance
    private  val ossHost  = ApiUrls.localServer ?: "storage.example" //外网访问地址
    val ossBucket = "example-bucket" //oss桶命名空间
    /**
     * A missing device id becomes an empty string rather than null.
     */
    override val endpoint: String
       get() = App.instance.deviceIdService.getDeviceId() ?: ""

    override val region: String get() = ossHost

    override val accessKey: String get() = ProfileModule.getSelfUid().toString()
    override suspend fun getSignedUrl(path: String):Result2<String> {

        //向服务端请求该文件的预签名地址
        val result = ossHttpService.getPreSignedUrl(ossBucket, path)

        return when(result) {
            is Result2.Success -> {
                val preSignedUrlData = result.data.data
                // A successful call whose body has no data becomes a CommonDataNullError failure;
                // a failed call is returned unchanged.
                if (preSignedUrlData == null) {
                    Result2.Failure(CommonDataNullError())
                } else {
                    Result2.Success(preSignedUrlData.url)
                }
            }
            is Result2.Failure -> result
        }


    }
}
