/*
 * An error built through ApiError's no-argument constructor, so it carries no message.
 */
package com.calviren.misu.gift.data

import app.result.ApiError

class GiftSaveRenameError : ApiError()
