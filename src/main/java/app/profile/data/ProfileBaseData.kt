/*
 * Sealed root of the profile item types, so a when over it can be exhaustive.
 */
package app.profile.data

sealed class ProfileBaseData
