/*
 * Exposes one lazily created SignInManager, typed as SignInStateSource, shared by all callers.
 */
package com.calviren.misu.operation.signin

import signin.SignInStateSource

val signInManager: SignInStateSource by lazy { SignInManager() }
