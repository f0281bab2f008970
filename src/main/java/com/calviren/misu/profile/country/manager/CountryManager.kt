package com.calviren.misu.profile.country.manager

import app.country.presenter.CountryPresenter

/**
 * Created on first access and shared process-wide afterwards.
 */
val countryManager: CountryPresenter by lazy { CountryManager() }
