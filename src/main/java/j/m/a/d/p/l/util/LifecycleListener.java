/*
 * Lifecycle observer declaring start, stop and destroy callbacks, each receiving the
 * LifecycleOwner whose state changed.
 */
package j.m.a.d.p.l.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * banner的生命周期回调
 */
public interface LifecycleListener extends LifecycleObserver {

  void onStart(@NonNull LifecycleOwner owner);

  void onStop(@NonNull LifecycleOwner owner);

  void onDestroy(@NonNull LifecycleOwner owner);
}
