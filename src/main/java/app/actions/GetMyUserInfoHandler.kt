/*
 * Answers "getMyUserInfo" with the profile of the current user.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import com.calviren.misu.profile.data.UserInfo
import profile.module.ProfileModule

class GetMyUserInfoHandler : JSHandler<Any, UserInfo> {
    override val name: String = "getMyUserInfo"

    override fun handle(data: Any, callback: JSCallback<UserInfo>?) {
        // When no current user is returned, neither onSuccess nor onError is called.
        ProfileModule.getCurrentUser()?.let {
            callback?.onSuccess(it)
        }
    }
}
