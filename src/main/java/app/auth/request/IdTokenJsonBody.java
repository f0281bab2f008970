package app.auth.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.Preconditions;
import app.auth.request.hn;

/**
 * Wire format of a request which uses ID Tokens to perform actions on a user account.
 */
public final class IdTokenJsonBody implements hn {
  public final String idToken;

  /**
   * Creates a new instance of this auth request.
   *
   * @param token Token to use for requests that require an ID Token for account access
   */
  public IdTokenJsonBody(String token) {
    idToken = Preconditions.checkNotEmpty(token);
  }

  @Override
  public final String zza() throws JSONException {
    JSONObject jsonbody = new JSONObject();
    jsonbody.put("idToken", idToken);
    return jsonbody.toString();
  }
}
