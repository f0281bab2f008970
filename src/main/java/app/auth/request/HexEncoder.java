package app.auth.request;

/**
 * A hex utilities class containing byte array to hex helper functions.
 */

public final class HexEncoder {

  /**
   * Convert from byte[] to lowercase hex {@code String}, two characters per byte.
   */
  public static String toHex(byte[] bytes) {
    final int size = bytes.length;
    char[] hexChars = new char[2 * size];
    char[] hexTable = "0123456789abcdef".toCharArray();
    for (int i = 0; i < size; ++i) {
      final int c = bytes[i] & 0xFF; // parse into int to prevent sign extending
      hexChars[2 * i] = hexTable[c >> 4];
      hexChars[2 * i + 1] = hexTable[c & 0x0F];
    }

    return new String(hexChars);
  }
}
