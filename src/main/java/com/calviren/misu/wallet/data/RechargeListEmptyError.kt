/*
 * An API error, built with the base class's default arguments, for an empty recharge list.
 */
package com.calviren.misu.wallet.data

import app.result.ApiError

class RechargeListEmptyError : ApiError()
