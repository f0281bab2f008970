/*
 * Supplies a Cipher per thread: ThreadLocal calls initialValue on a thread's first get(), and that
 * obtains a new AES/CTR/NOPADDING instance through ei.d.
 */
package app.auth.request;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import app.auth.request.ei;

// Gives each thread its own AES/CTR cipher instance.
public final class AesCtrCipherLocal extends ThreadLocal<Cipher> {

  @Override
  public final Cipher initialValue() {
    return newAesCtrCipher();
  }

  public static final Cipher newAesCtrCipher() {
    try {
      return (Cipher) ei.d.a("AES/CTR/NOPADDING");
    } catch (GeneralSecurityException ex) {
      // A lookup failure is rethrown unchecked, so callers of get() never handle
      // GeneralSecurityException.
      throw new IllegalStateException(ex);
    }
  }
}
