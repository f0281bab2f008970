/*
 * Turns an nc key message into a qh primitive. The u9 base receives the key class; a casts its r1
 * input to nc and passes E().zzt() and D().z() to qh.
 */
package app.auth.request;

import java.security.GeneralSecurityException;

import app.auth.request.nc;
import app.auth.request.qh;
import app.auth.request.r1;
import app.auth.request.u9;

public final class PrimitiveKeyFactory extends u9 {

  public PrimitiveKeyFactory(final Class keyClass) {
    super(keyClass);
  }

  @Override
  public final Object a(r1 uncheckedIn) throws GeneralSecurityException {
    nc inValue = (nc) uncheckedIn;
    return new qh(inValue.E().zzt(), inValue.D().z());
  }
}
