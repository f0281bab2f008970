/*
 * A message type on the q0 base with an int flags field and a zzaau payload, where the payload
 * starts as zzaau.zzb. The static block creates the default instance and registers it through
 * q0.h. newBuilder, parseFrom and the l dispatch all work from that instance.
 */
package app.auth.request;

import com.google.android.gms.internal.firebase_auth_api.zzaau;
import com.google.android.gms.internal.firebase_auth_api.zzacf;

import app.auth.request.f0;
import app.auth.request.od;
import app.auth.request.q0;
import app.auth.request.s1;

/**
 * Message holding a flags value and a byte payload.
 */
public final class PayloadMessage extends q0
    implements s1 {
  private int flags;

  private zzaau value = zzaau.zzb;

  public static od newBuilder() {
    return (od) DEFAULT_INSTANCE.m();
  }

  public static PayloadMessage parseFrom(zzaau data, final f0 extensionRegistry)
      throws zzacf {
    return (PayloadMessage) q0.v(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  public final Object l(final int i, final Object arg1, final Object arg2) {
    // Operation codes are shifted down by one. Code 1 gives the byte 1, code 2 gives null, code 3
    // the field table, code 4 a new empty message, code 5 a new od builder and code 6 the default
    // instance. Any other code returns null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] fields = new Object[] {"", ""};
        return q0.f(DEFAULT_INSTANCE, "", fields);
      case 3:
        return new PayloadMessage();
      case 4:
        return new od(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
    }
    return null;
  }

  private static final PayloadMessage DEFAULT_INSTANCE;

  public static PayloadMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new PayloadMessage();
    q0.h(PayloadMessage.class, DEFAULT_INSTANCE);
  }

  public final int getFlags() {
    return flags;
  }

  public final zzaau getValue() {
    return value;
  }

  public static void clearFlags(PayloadMessage instance, int flags_) {
    instance.flags = 0;
  }

  /**
   * Replaces the payload reference directly and performs no null check.
   */
  public static void setValue(PayloadMessage instance, zzaau value_) {
    instance.value = value_;
  }
}
