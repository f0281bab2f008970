/*
 * An empty final class whose only constructor takes an o_2.
 */
package app.auth.request;

import app.auth.request.o_2;

public final class Placeholder {
  public Placeholder(o_2 outSlot) {
  }
}
