package app.auth.request;

import java.util.Iterator;

import app.auth.request.j3;

/**
 *  Splits a character sequence into parts.
 */
public interface StringSplitter {
  Iterator split(j3 breakIterator, CharSequence text);
}
