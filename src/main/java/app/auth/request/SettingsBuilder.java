/*
 * Each setter writes through static qc mutators into the message held in b and returns this, so
 * calls can be chained. Both constructors start from qc.B().
 */
package app.auth.request;

import app.auth.request.n0;
import app.auth.request.oc;
import app.auth.request.qc;
import app.auth.request.s1;
import app.auth.request.tc;

/**
 * Builder for qc messages.
 */
public final class SettingsBuilder extends n0 implements s1 {
  public SettingsBuilder() {
    super(qc.B());
  }

  public final SettingsBuilder setFlags(final int flags) {
    // When c is true, j() runs once and c is cleared, so a chain of setters calls j() only before
    // its first write.
    if (c) {
      j();
      c = false;
    }
    qc.F((qc) b, flags);
    return this;
  }

  public final SettingsBuilder setPayload(tc payload) {
    if (c) {
      j();
      c = false;
    }
    qc.E((qc) b, payload);
    return this;
  }

  public SettingsBuilder(oc marker) {
    super(qc.B());
  }
}
