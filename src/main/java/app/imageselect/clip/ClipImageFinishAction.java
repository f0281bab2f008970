/*
 * Adapts a Kotlin no-argument function to a callback that, when invoked, calls onBackRequested on
 * the stored activity and returns null.
 */
package app.imageselect.clip;

import com.calviren.frame.imageselect.clip.ClipImageActivity;

import kotlin.jvm.functions.Function0;

public final class ClipImageFinishAction implements Function0 {
  public final ClipImageActivity activity;
  public ClipImageFinishAction(ClipImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    activity.onBackRequested();
    return null;
  }
}
