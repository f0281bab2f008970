/*
 * An ApiError built with the no-argument constructor; no resource string is resolved.
 */
package com.calviren.misu.account.data

import app.result.ApiError

class AccountNotLoginError : ApiError()
