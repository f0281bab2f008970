/*
 * A message type on the q0 base holding int flags, an sf header and a zzaau payload, where the
 * payload starts as zzaau.zzb. The static block creates the default instance and registers it
 * through q0.h. newBuilder, parseFrom and the l dispatch all start from that instance. The static
 * setters write fields directly and are the only way the fields change.
 */
package app.auth.request;

import com.google.android.gms.internal.firebase_auth_api.zzaau;
import com.google.android.gms.internal.firebase_auth_api.zzacf;

import app.auth.request.f0;
import app.auth.request.of;
import app.auth.request.q0;
import app.auth.request.s1;
import app.auth.request.sf;

/**
 * Message holding a flags value, a header and a byte payload.
 */
public final class SignedPayloadMessage extends q0
    implements s1 {
  private int flags;

  private sf header;

  private zzaau payload = zzaau.zzb;

  public static of newBuilder() {
    return (of) DEFAULT_INSTANCE.m();
  }

  public static SignedPayloadMessage parseFrom(zzaau data, final f0 extensionRegistry)
      throws zzacf {
    return (SignedPayloadMessage) q0.v(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  public final Object l(final int i, final Object arg1, final Object arg2) {
    // Operation codes are shifted down by one. Code 1 gives the byte 1, code 2 gives null, code 3
    // the table for three fields, code 4 a new empty message, code 5 a new of builder and code 6
    // the default instance. Any other code returns null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] fields = new Object[] {"", "", ""};
        return q0.f(DEFAULT_INSTANCE, "", fields);
      case 3:
        return new SignedPayloadMessage();
      case 4:
        return new of(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
    }
    return null;
  }

  private static final SignedPayloadMessage DEFAULT_INSTANCE;

  public static SignedPayloadMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new SignedPayloadMessage();
    q0.h(SignedPayloadMessage.class, DEFAULT_INSTANCE);
  }

  public final int getFlags() {
    return flags;
  }

  public final zzaau getPayload() {
    return payload;
  }

  /**
   * Header of the signed payload
   */
  public final sf getHeader() {
    // An unset header reads as sf.D() rather than null, so callers need hasHeader to tell an unset
    // header from a default one.
    return header == null ? sf.D() : header;
  }

  /**
   * Returns whether the header field is set.
   */
  public final boolean hasHeader() {
    return header != null;
  }

  public static void clearFlags(SignedPayloadMessage instance, int flags_) {
    instance.flags = 0;
  }

  /**
   * Replaces the payload reference directly and performs no null check.
   */
  public static void setPayload(SignedPayloadMessage instance, zzaau value) {
    instance.payload = value;
  }

  public static void setHeader(SignedPayloadMessage instance, sf value) {
    // getClass() throws NullPointerException on a null value before the assignment, so the header
    // stays unchanged in that case.
    value.getClass();
    instance.header = value;
  }
}
