package app.profile.dto

/**
 * Implemented by items that can give a resource URL.
 */
interface ResourceUrlProvider {

	fun getResourceUrl(): String
}
