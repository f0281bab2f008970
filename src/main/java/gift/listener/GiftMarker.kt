/*
 * Declares no members, so implementing it only tags a type.
 */
package gift.listener

interface GiftMarker
