/*
 * An empty final class that declares no fields or methods.
 */
package app.auth.request;

public final class ProtoMarker {}
