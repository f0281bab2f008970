/*
 * Logging helpers whose bodies are empty, so every call does nothing.
 */
package j.m.a.d.p.l.util;

public class LogUtil {

  public static void logDebug(String msg) {
  }

  public static void logInfo(String msg) {
  }

  public static void logWarn(String msg) {
  }


}
