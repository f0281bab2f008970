/*
 * Holds editable profile fields as LiveData. Each setter pushes its value through dispatchResult
 * from BaseViewModel, and null inputs are ignored.
 */
package app.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel

/**
 * 编辑个人信息的 ViewModel
 */
class ProfileEditViewModel : BaseViewModel() {
    val nickname = MutableLiveData<String>()
    val signature = MutableLiveData<String>()
    val avatarUrl = MutableLiveData<String>()
    val birthday = MutableLiveData<String>()
    val status = MutableLiveData<Any>()
    val age = MutableLiveData<Int>()
    val gender = MutableLiveData<Int>()

    fun setBirthday(value: String?) {
        value?.let { dispatchResult(birthday, it) }
    }

    fun setAge(value: String?) {
        // runCatching swallows a parse failure. "25" dispatches 25, while "abc" throws
        // NumberFormatException and leaves age unchanged.
        value?.runCatching { dispatchResult(age, toInt()) }
    }

    fun clearStatus() {
        // postValue may be called from any thread. Observers see the value only after the main
        // thread handles it.
        status.postValue("")
    }

    fun setGender(sex: Int) {
        // The parameter is non-null, so gender is always dispatched.
        dispatchResult(gender, sex)
    }

    fun setNickname(value: String?) {
        value?.let { dispatchResult(nickname, it) }
    }

    fun setSignature(value: String?) {
        value?.let { dispatchResult(signature, it) }
    }

    fun setAvatarUrl(value: String?) {
        value?.let { dispatchResult(avatarUrl, it) }
    }
}
