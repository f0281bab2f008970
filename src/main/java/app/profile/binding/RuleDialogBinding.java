/*
 * Wraps the rule dialog's view tree: a ConstraintLayout root with an ImageView, an
 * AppCompatButton, a TextView and a WPVideoView. Callers pass an already inflated root to bind,
 * which checks the four ids in alphabetical order and throws a NullPointerException naming the
 * first missing one.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.effect.video.WPVideoView;
import com.calviren.misu.profile.R;

/**
 * View binding for the rule dialog layout.
 */
public final class RuleDialogBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ImageView closeIv;

  @NonNull public final AppCompatButton gotIt;

  @NonNull public final TextView ruleTv;

  /**
   * Assigned from the generic findViewById result, so the layout must declare WPVideoView or a
   * subclass under video_view, or bind throws ClassCastException.
   */
  @NonNull public final WPVideoView videoView;

  public RuleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull AppCompatButton gotIt, @NonNull TextView ruleTv, @NonNull WPVideoView videoView) {
    this.root = rootView;
    this.closeIv = closeIv;
    this.gotIt = gotIt;
    this.ruleTv = ruleTv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.got_it;
      AppCompatButton gotIt = rootView.findViewById(id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.rule_tv;
      TextView ruleTv = rootView.findViewById(id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.video_view;
      WPVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a wrong root type surfaces
      // as ClassCastException rather than as the missing-view error.
      return new RuleDialogBinding((ConstraintLayout) rootView, closeIv, gotIt, ruleTv, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
