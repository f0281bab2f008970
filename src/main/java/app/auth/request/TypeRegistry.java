/*
 * Looks up an n1 by class and reports whether a class is registered.
 */
package app.auth.request;

import app.auth.request.n1;

public interface TypeRegistry {
  n1 getPrimitive(Class classObject);

  boolean isRegistered(Class classObject);
}
