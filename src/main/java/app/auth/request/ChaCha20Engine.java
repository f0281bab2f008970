/*
 * Builds ChaCha20 initial state blocks for the q6 stream-cipher base. b fills sixteen 32-bit
 * words: m6.b writes the leading words from a, word 12 gets the block counter, and words 13 to 15
 * get the nonce. a reports a 12-byte nonce.
 */
package app.auth.request;

import java.security.InvalidKeyException;

import app.auth.request.m6;
import app.auth.request.q6;

/**
 * ChaCha20 stream cipher.
 *
 * <p>ChaCha20 uses 96-bit nonces, so any 12-byte nonce is valid.
 */
public final class ChaCha20Engine extends q6 {
  public ChaCha20Engine(byte[] key, int initialCounter) throws InvalidKeyException {
    super(key, initialCounter);
  }

  @Override
  public final int[] b(int[] initialSlice, int blockCounter) {
    int nonceLength = initialSlice.length;
    // Three ints make 96 bits; a two-int nonce is rejected with the message "64-bit nonce".
    if (nonceLength != 3) {
      throw new IllegalArgumentException(
          String.format(
              "ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", 32 * nonceLength));
    }
    int[] result = new int[16];
    m6.b(result, a);
    result[12] = blockCounter;
    System.arraycopy(initialSlice, 0, result, 13, 3);
    return result;
  }

  @Override
  public final int a() {
    return 12;
  }
}
