/*
 * Names the MessageBody type so Gson can parse family invitation bodies.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.message.data.MessageBody
import com.google.gson.reflect.TypeToken

class FamilyInvitationTypeToken : TypeToken<MessageBody>() {

}
