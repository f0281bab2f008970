/*
 * Stores a w4 handle in a final field so that it can be passed where a v3 is expected.
 */
package app.auth.request;

import app.auth.request.v3;
import app.auth.request.w4;

public final class KeyHandleWrapper implements v3 {

  public final w4 handle;

  public KeyHandleWrapper(w4 handle) {
    this.handle =  handle;
  }
}
