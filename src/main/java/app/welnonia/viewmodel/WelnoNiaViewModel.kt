/*
 * Collects room user-enter effects from the welnonia manager and exposes them as a MessageSource.
 * On creation it registers itself as a listener and copies the manager's current effects. Each
 * change is either buffered by uid while no observer is attached or pushed to LiveData when one
 * is. It unregisters in onCleared.
 */
package app.welnonia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.welnonia.listener.WelnoNiaListener
import app.message.MessageSource
import com.calviren.misu.welnonia.manager.getWelnoNiaManager
import room.enter.RoomUserEnterAttr

class WelnoNiaViewModel : BaseViewModel(), MessageSource, WelnoNiaListener {

  /**
   * Builds a new list on every read from the buffered values. The order follows HashMap iteration
   * and is not defined. Reading does not empty the buffer.
   */
  override val messages: List<RoomUserEnterAttr>
    get() {
      val listLight = ArrayList<RoomUserEnterAttr>(effectMap.size)
      for (effect in effectMap) {
        listLight.add(effect.value)
      }
      return listLight
    }

  private val effectLiveData: LiveData<RoomUserEnterAttr?> = MutableLiveData()
  private val effectMap: HashMap<Long, RoomUserEnterAttr> = HashMap()

  override fun observeMessages(): LiveData<RoomUserEnterAttr?> {
    return effectLiveData
  }

  override fun onEffectChanged(notify: RoomUserEnterAttr) {
    // Effects arriving while nobody observes are kept until they are read through messages
    if (!observeMessages().hasObservers()) {
      // One entry is kept per uid, so a later effect for the same user replaces the earlier one.
      effectMap[notify.uid] = notify
    } else {
      // The entry is dropped so an effect already delivered live is not also returned later
      // through messages.
      effectMap.remove(notify.uid)
      updateLiveData(observeMessages(), notify)
    }
  }

  override fun onCleared() {
    super.onCleared()
    getWelnoNiaManager().removeListener(this)
  }

  /**
   * This block runs after the property initializers above it, so effectMap already exists when the
   * manager's effects are copied into it.
   */
  init {
    getWelnoNiaManager().addListener(this)
    effectMap.putAll(getWelnoNiaManager().effects)
  }
}
