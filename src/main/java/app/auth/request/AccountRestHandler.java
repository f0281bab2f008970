package app.auth.request;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzsc;
import com.google.android.gms.internal.firebase_auth_api.zzyj;
import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.android.gms.internal.firebase_auth_api.zzzq;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.zze;

import com.google.android.gms.common.internal.Preconditions;
import app.auth.request.al;
import app.auth.request.cl;
import app.auth.request.dl;
import app.auth.request.fl;
import app.auth.request.hl;
import app.auth.request.il;
import app.auth.request.jl;
import app.auth.request.kl;
import app.auth.request.ll;
import app.auth.request.lp;
import app.auth.request.ml;
import app.auth.request.nk;
import app.auth.request.nl;
import app.auth.request.ok;
import app.auth.request.pk;
import app.auth.request.po;
import app.auth.request.pp;
import app.auth.request.qk;
import app.auth.request.rk;
import app.auth.request.rp;
import app.auth.request.sk;
import app.auth.request.so;
import app.auth.request.tk;
import app.auth.request.tp;
import app.auth.request.uk;
import app.auth.request.uo;
import app.auth.request.vk;
import app.auth.request.vm;
import app.auth.request.vo;
import app.auth.request.wn;
import app.auth.request.xk;
import app.auth.request.xn;
import app.auth.request.yn;
import app.auth.request.zk;
import app.auth.request.zo;
import j.g.c.k.j.h_2;

/**
 * Sends account requests through the client. Operations on an existing account first make sure
 * the stored token is usable and refresh it when it is not.
 */
public final class AccountRestHandler {

  public final yn client;

  public AccountRestHandler(yn client) {
    this.client = Preconditions.checkNotNull(client);
  }

  /**
   * Dispatches a callback according to the passed in response. If the response needs further
   * action, the callback gets a failure carrying the pending credential; otherwise the sign-in is
   * finished.
   *
   * @param response Response to dispatch
   * @param callback Callback to dispatch into
   * @param listener Auth operation listener
   */
  public static void dispatchResult(
      AccountRestHandler accountRestHandler,
      final pp response,
      vm callback,
      wn listener) {
    if (response.o()) {
      zzsc _result = new zzsc(
          response.m()
              ? new Status(17012)
              : h_2.a(response.d()),
          response.b(),
          response.c(),
          response.j());
      callback.b(_result);
    } else {
      accountRestHandler.finishSignIn(
          new zzyq(
              response.i(),
              response.e(),
              response.a(),
          "Bearer"),
          response.h(),
          response.g(),
          response.n(),
          response.b(),
          callback,
          listener);
    }
  }

  /**
   * Looks up the account for the token in the passed in request and continues with the given
   * callbacks.
   *
   * @param request  Token data of the account
   * @param callback Callback to invoke on success or failure
   * @param listener Auth operation listener
   */
  public static void createAccount(
      AccountRestHandler accountRestHandler,
      final vm callback,
      zzyq request,
      final lp lpCallback,
      final wn listener) {
    Preconditions.checkNotNull(callback);
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(lpCallback);
    Preconditions.checkNotNull(listener);
    accountRestHandler.client.e(
        new vo(request.zze()),
        new qk(accountRestHandler, listener, callback, request, lpCallback));
  }

  /**
   * Link an account with the passed in request, keeping track of the given callback and listener.
   *
   * @param lpCallback  request sent to the client
   * @param listener API operation listener
   */
  public static void linkWithCredential(
      AccountRestHandler accountRestHandler,
      vm callback,
      zzyq account,
      zzyj request,
      lp lpCallback,
      wn listener) {
    Preconditions.checkNotNull(callback);
    Preconditions.checkNotNull(account);
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(lpCallback);
    Preconditions.checkNotNull(listener);
    accountRestHandler.client.g(
        lpCallback, new rk(accountRestHandler, lpCallback, request, callback, account, listener));
  }

  /**
   * Makes sure the given token is fresh, then continues the operation.
   *
   * @param email Token to check
   * @param callback Callback to invoke on success/failure
   */
  public final void checkEmailExists(String email, final vm callback) {
    Preconditions.checkNotEmpty(email);
    Preconditions.checkNotNull(callback);
    ensureFreshToken(
        email,
        new fl(this, callback));
  }

  public final void sendSignInLink(String email, ActionCodeSettings settings, final vm callback) {
    Preconditions.checkNotEmpty(email);
    Preconditions.checkNotNull(callback);

    zo request = new zo(4);
    request.d(email);
    if (settings != null) {
      request.c(settings);
    }

    postRequest(
        request,
        callback);
  }

  /**
   * Marks the request and sends it to the client.
   *
   * @param request Details of user account
   * @param callback Callback for the request
   */
  public final void signUp(zzzq request, final vm callback) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(callback);
    request.zzd(true);
    client.h(
        request, new jl(this, callback));
  }

  /**
   * Signs in a user with an email address and password.
   *
   * @param email Email address of account
   * @param password Raw password entered by user
   * @param captchaResponse Captcha response from user
   * @param callback Executes on successful and failed attempts
   */
  public final void signInWithEmail(
      String email, String password, String captchaResponse, final vm callback) {
    Preconditions.checkNotEmpty(email);
    Preconditions.checkNotEmpty(password);
    Preconditions.checkNotNull(callback);
    rp request = new rp(email, password, captchaResponse);

    client.i(
        request, new nk(this, callback));
  }

  /**
   * Sign in a user with the provided email credential.
   *
   * @param credential Credential to use for sign in
   * @param callback Callback for sign in
   */
  public final void signInWithCredential(final EmailAuthCredential credential, final vm callback) {
    Preconditions.checkNotNull(credential);
    Preconditions.checkNotNull(callback);

    if (credential.zzh()) {
      ensureFreshToken(
          credential.zzc(),
          new ok(this, credential, callback));
    } else {
      signInWithToken(
          new po(credential, null), callback);
    }
  }

  /**
   * Sign in a user using the provided authProvider credential.
   *
   * @param request Request to make to authProvider endpoint
   * @param callback Callback to execute after the task has returned
   */
  public final void signInWithIdp(tp request, final vm callback) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(callback);
    client.j(
        request, new uk(this, callback));
  }

  /**
   * Fetches the account info of a user for the given uber token.
   *
   * @param uberToken Uber token for the user
   * @param callback Callback for the request
   */
  public final void fetchAccountInfo(String uberToken, final vm callback) {
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotNull(callback);
    ensureFreshToken(
        uberToken,
        new al(this, callback));
  }

  /**
   * Changes the password of a user account. The first argument is the token that is checked
   * for freshness.
   *
   * @param callback Callback for the request
   */
  public final void changePassword(String uberToken, final String password, final vm callback) {
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotEmpty(password);
    Preconditions.checkNotNull(callback);
    ensureFreshToken(
        uberToken,
        new cl(this, password, callback));
  }

  /**
   * Sets the profile of a user.
   *
   * @param uberToken Uber token of the user
   * @param request Change profile request
   * @param callback Callback for the request
   */
  public final void updateProfile(
      String uberToken, UserProfileChangeRequest request, final vm callback) {
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(callback);
    ensureFreshToken(
        uberToken,
        new kl(this, request, callback));
  }

  /**
   * Sends an email request without looking up the account first.
   *
   * @param request Request to send
   * @param callback Callback for the request
   */
  public final void sendEmail(zo request, final vm callback) {
    postRequest(request, callback);
  }

  /**
   * Parses the passed in uber token. If it is still valid the listener is called at once,
   * otherwise the token is refreshed first.
   *
   * @param uberToken the server issued token used for re-authenticating a user
   * @param listener listener to be notified with the usable token
   */
  public final void ensureFreshToken(String uberToken, final xn listener) {
    Preconditions.checkNotNull(listener);
    Preconditions.checkNotEmpty(uberToken);

    zzyq persistableAuthData = zzyq.zzd(uberToken);
    if (persistableAuthData.zzj()) {
      // token is still valid
      listener.b(persistableAuthData);
    } else {
      // token has to be refreshed
      String refreshToken = persistableAuthData.zzf();
      uo request = new uo(refreshToken);

      client.d(
          request, new nl(this, listener));
    }
  }

  /**
   * Performs an internal sign in using the specified request and executes the callback passed in.
   *
   * @param request Request object to make to sign in
   * @param callback Callback to execute after sign in returns
   */
  public final void signInWithToken(po request, final vm callback) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(callback);
    client.b(
        request, new pk(this, callback));
  }

  /**
   * Looks up the account for the token data and completes the sign-in with the given details.
   *
   * @param _response Token data from the server
   * @param providerId ID of the provider
   * @param type Type of operation being performed
   * @param isNewUser Flag specifying if the response is a result from a request to create new user
   * @param uberToken Token passed on with the result, if available
   * @param callback Callback to continue the operation
   * @param listener Auth operation listener
   */
  public final void finishSignIn(
      zzyq _response,
      String providerId,
      String type,
      Boolean isNewUser,
      zze uberToken,
      final vm callback,
      final wn listener) {
    Preconditions.checkNotNull(_response);
    Preconditions.checkNotNull(listener);
    Preconditions.checkNotNull(callback);

    client.e(
        new vo(_response.zze()),
        new sk(this, listener, type, providerId, isNewUser, uberToken, callback, _response));
  }

  /**
   * Generic request handler to make server requests and dispatch results.
   *
   * @param request Request to perform
   * @param callback Callback to use for the request
   */
  public final void postRequest(
      zo request, final vm callback) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(callback);

    client.f(
        request, new il(this, callback));
  }

  /**
   * Reauthenticates the user after making sure the token is fresh.
   *
   * @param uberToken Uber Token for the account
   * @param password Password of the account
   * @param callback Callback to resume the operation
   */
  public final void reauthenticate(String uberToken, final String password, final vm callback) {
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotEmpty(password);
    Preconditions.checkNotNull(callback);
    ensureFreshToken(
        uberToken,
        new ll(this, password, callback));
  }

  /**
   * Updates a password after making sure the token is fresh.
   *
   * @param uberToken Uber Token for the account
   * @param password Password of the account
   * @param callback Callback to resume the operation
   */
  public final void updatePassword(String uberToken, final String password, final vm callback) {
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotEmpty(password);
    Preconditions.checkNotNull(callback);
    ensureFreshToken(
        uberToken,
        new ml(this, password, callback));
  }

  /**
   * Makes sure the token is fresh before completing the operation.
   *
   * @param uberToken Raw uber token string to include in the request
   * @param listener Callback to notify on completion
   */
  public final void refreshAccount(String uberToken, final vm listener) {
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotNull(listener);
    ensureFreshToken(
        uberToken, new hl(this, listener));
  }

  /**
   * Sends the request to the server.
   *
   * @param request Request to submit to server
   * @param listener Callback to dispatch result back into
   */
  public final void fetchProvidersForEmail(so request, final vm listener) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(listener);
    client.c(
        request, new dl(this, listener));
  }

  public final void lookupAccount(String uberToken, final vm callback) {
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotNull(callback);
    uo request = new uo(uberToken);
    client.d(
        request, new tk(this, callback));
  }

  public final void linkEmail(
      String email, final String password, final String uberToken, final vm callback) {
    Preconditions.checkNotEmpty(email);
    Preconditions.checkNotEmpty(password);
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotNull(callback);
    ensureFreshToken(
        uberToken,
        new vk(this, email, password, callback));
  }

  public final void setAccountInfo(
      String uberToken, final zzzq request, final vm callback) {
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(callback);
    ensureFreshToken(
        uberToken,
        new zk(this, request, callback));
  }

  public final void unlinkProvider(
      final String uberToken, final tp request, final vm callback) {
    Preconditions.checkNotEmpty(uberToken);
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(callback);
    ensureFreshToken(
        uberToken,
        new xk(this, request, callback));
  }

  public static yn getClient(AccountRestHandler accountRestHandler) {
    return accountRestHandler.client;
  }

  public static void runSignInWithToken(
      AccountRestHandler accountRestHandler, po request, vm callback) {
    accountRestHandler.signInWithToken(request, callback);
  }

  // The provider id and the token are not passed on; null is used for both.
  public static void runFinishSignIn(
      AccountRestHandler accountRestHandler,
      zzyq response,
      String providerId,
      String type,
      Boolean isNewUser,
      zze uberToken,
      vm callback,
      wn listener) {
    accountRestHandler.finishSignIn(response, null, type, isNewUser, null, callback, listener);
  }
}
