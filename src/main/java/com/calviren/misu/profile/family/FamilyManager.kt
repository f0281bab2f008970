/*
 * Lazily creates one shared FamilyInfoHolder, exposed only as a FamilyInfoProvider.
 */
package com.calviren.misu.profile.family

import family.data.FamilyInfoHolder
import family.data.FamilyInfoProvider

val familyManager by lazy<FamilyInfoProvider> { FamilyInfoHolder() }
