/*
 * Gives Gson the concrete RechargePackageConfigResult type when it parses config strings.
 */
package com.calviren.misu.operation.rechargepackage.viewmodel

import app.core.feature.operation.recharge.model.RechargePackageConfigResult
import com.google.gson.reflect.TypeToken

class RechargePackageTypeToken: TypeToken<RechargePackageConfigResult>()
