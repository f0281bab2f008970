/*
 * Encrypts and decrypts byte arrays together with associated data aad. CipherDelegate calls only
 * encrypt.
 */
package app.auth.request;

import java.security.GeneralSecurityException;

public interface SymmetricCipher {
  byte[] encrypt(byte[] plaintext, byte[] aad) throws GeneralSecurityException;

  byte[] decrypt(final byte[] ciphertext, final byte[] aad) throws GeneralSecurityException;
}
