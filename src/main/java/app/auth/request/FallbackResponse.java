/*
 * A final subclass of d0 that adds no members.
 */
package app.auth.request;

import app.auth.request.d0;

public final class FallbackResponse extends d0 {}
