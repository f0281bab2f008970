/*
 * Holds one shared instance, created when the class is initialized.
 */
package app.auth.request;

public final class SingletonHolder {

  public static final SingletonHolder INSTANCE = new SingletonHolder();
}
