/*
 * A marker interface with no members, used only to tag the types that implement it.
 */
package j.m.c.o0.t.listener

interface ProfileMarker
