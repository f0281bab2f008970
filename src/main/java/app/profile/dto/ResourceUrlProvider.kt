/*
 * Contract exposing a nullable resourceUrl string.
 */
package app.profile.dto

interface ResourceUrlProvider {

	val resourceUrl: String?
}
