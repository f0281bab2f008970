/*
 * A Runnable that holds the lock on the list callbackManager.a.g and passes that list's first
 * element, cast to g_2, to operation.a. It does nothing when the list is empty.
 */
package app.auth.request;

import app.auth.request.pn;
import app.auth.request.qn;
import j.g.c.k.g_2;

public final class QueueDrainTask implements Runnable {
  public final pn callbackManager;
  public final qn operation;

  public QueueDrainTask(pn callbackManager, qn operation) {
    this.callbackManager = callbackManager;
    this.operation = operation;
  }

  @Override
  public final void run() {
    synchronized (callbackManager.a.g) {
      if (!callbackManager.a.g.isEmpty()) {
        operation.a((g_2) callbackManager.a.g.get(0));
      }
    }
  }
}
