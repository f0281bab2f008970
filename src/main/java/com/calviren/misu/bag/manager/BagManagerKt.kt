/*
 * Exposes one lazily created BagManager as the shared BagPresenter.
 */
package com.calviren.misu.bag.manager

import app.bag.presenter.BagPresenter

val bagManager: BagPresenter by lazy { BagManager() }
