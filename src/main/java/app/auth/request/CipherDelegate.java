package app.auth.request;

import java.security.GeneralSecurityException;

import app.auth.request.t3;

/**
 * Holds one of two cipher kinds and delegates to whichever is set.
 */
public final class CipherDelegate {
  public final SymmetricCipher primary;
  public final t3 fallback;

  public CipherDelegate(final SymmetricCipher primary) {
    this.primary = primary;
    fallback = null;
  }

  public CipherDelegate(final t3 fallback) {
    this.primary = null;
    this.fallback = fallback;
  }

  /**
   * Encrypts with the primary cipher if one is set, else with the fallback.
   *
   * @param plaintext The byte array that you want to encrypt.
   * @param aad Additional authenticated data.
   * @return byte - array of the encrypted ciphertext.
   * @throws GeneralSecurityException If the underlying cipher fails.
   */
  public final byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException {

    if (primary != null) {
      return primary.encrypt(plaintext, aad);
    }

    return fallback.a(plaintext, aad);
  }
}
