/*
 * Opens the image preview route through the app router. It passes the image list, starting index,
 * owner uid, album flag, photo ids and request code as extras. Both overloads send the same extra
 * keys. The Activity form has defaults and copies the list into a new ArrayList, while the Context
 * form takes an ArrayList and every value as given.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import java.util.ArrayList

/**
 * 大图预览页路由。
 */
object ImageRouter {

    /**
     * 打开图片预览页。
     *
     * @param activity 容器 activity
     * @param imageUriList 图片 url 列表
     * @param index 默认展示第几张
     * @param ownerUid 用户 uid
     * @param fromPhoto 是否从相册进入
     * @param photoIdList 指定相册相关图片 id 列表
     * @param requestCode 请求码
     */
    @JvmStatic
    fun openPreview(
        activity: Activity,
        imageUriList: List<String>,
        index: Int = 0,
        ownerUid: Long = 0L,
        fromPhoto: Boolean = false,
        photoIdList: ArrayList<String>? = null,
        requestCode: Int = -1,
    ) {
        // Copying the list lets any List be sent as a string array list extra. photoIdList is
        // handed over as is, null included.
        app.route.Router.instance.buildRequest(activity, "image/preview")
            .withStringArrayList("key_image_uri_list", ArrayList(imageUriList))
            .withStringArrayList("key_photo_id_list", photoIdList)
            .withInt("key_current_index", index)
            .withLong("key_owner_uid", ownerUid)
            .withBoolean("KEY_FROM_PHOTO", fromPhoto)
            .withInt("com.calviren.frame.router.request_code", requestCode)
            .navigate()
    }

    /**
     * Form with every argument required that takes a Context instead of an Activity and sends the
     * caller's ArrayList without copying it.
     */
    @JvmStatic
    fun openPreview(
        context: Context,
        imageUriList: ArrayList<String>,
        index: Int,
        ownerUid: Long,
        fromPhoto: Boolean,
        photoIdList: ArrayList<String>?,
        requestCode: Int,
    ) {
        app.route.Router.instance.buildRequest(context, "image/preview")
            .withStringArrayList("key_image_uri_list", imageUriList)
            .withStringArrayList("key_photo_id_list", photoIdList)
            .withInt("key_current_index", index)
            .withLong("key_owner_uid", ownerUid)
            .withBoolean("KEY_FROM_PHOTO", fromPhoto)
            .withInt("com.calviren.frame.router.request_code", requestCode)
            .navigate()
    }
}
