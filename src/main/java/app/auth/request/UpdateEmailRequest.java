/*
 * An operation named updateEmail on the sn base. a stores an rn built from the task source, then
 * sends a zzps made from d.zzf() and the new email through apiService.e, with b as the callback. b
 * hands i and tm.k(c, j_4) to e, then calls k(null).
 */
package app.auth.request;

import com.google.android.gms.internal.firebase_auth_api.zzps;

import com.google.android.gms.common.internal.Preconditions;
import app.auth.request.rn;
import app.auth.request.sn;
import app.auth.request.tm;
import app.auth.request.wm;
import com.google.android.gms.tasks.TaskCompletionSource;
import j.g.c.k.j.i0;

public final class UpdateEmailRequest extends sn {

  /**
   * The new email address.
   */
  public final String email;

  /**
   * @param email new email address for the account.
   */
  public UpdateEmailRequest(String email) {
    super(2);

    // Rejects a null or empty address at construction, so the request is never sent without an
    // email.
    this.email = Preconditions.checkNotEmpty(email, "email cannot be null or empty");
  }


  @Override
  public final void b() {
    ((i0) e).a(i, tm.k(c, j_4));
    k(null);
  }

  @Override
  public final void a(TaskCompletionSource taskCompletionSource, wm apiService) {
    r = new rn(this, taskCompletionSource);
    apiService.e(
        new zzps(d.zzf(), email),
        b);
  }

  @Override
  public final String zza() {
    return "updateEmail";
  }
}
