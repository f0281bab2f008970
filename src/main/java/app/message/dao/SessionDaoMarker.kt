/*
 * Empty marker interface for the session DAO; it declares no members.
 */
package app.message.dao

interface SessionDaoMarker {

}
