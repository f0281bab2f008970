/*
 * Binds the compete progress layout: two frame containers, an animation view and two score text
 * views under a ConstraintLayout root. inflate creates the layout detached, optionally adds it to
 * the parent and then calls bind, while callers that already hold an inflated layout call bind
 * directly. bind resolves the five children in a fixed order and stops at the first one missing,
 * so the error reports only that id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calviren.misu.room.R;

public final class CompeteProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout blueFl;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final FrameLayout redFl;

  @NonNull
  public final TextView teamAScoreTv;

  @NonNull
  public final TextView teamBScoreTv;

  /**
   * Stores the views exactly as given, with no lookups or null checks, so callers other than bind
   * must supply every view themselves.
   */
  public CompeteProgressBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout blueFl,
      @NonNull LottieAnimationView lottie, @NonNull FrameLayout redFl,
      @NonNull TextView teamAScoreTv, @NonNull TextView teamBScoreTv) {
    this.root = root;
    this.blueFl = blueFl;
    this.lottie = lottie;
    this.redFl = redFl;
    this.teamAScoreTv = teamAScoreTv;
    this.teamBScoreTv = teamBScoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CompeteProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compete_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompeteProgressBinding bind(@NonNull View rootView) {
    int id;
    // The order is blue_fl, lottie, red_fl, team_a_score_tv, team_b_score_tv; if both score views
    // were absent, only team_a_score_tv would appear in the message.
    missingId: {
      id = R.id.blue_fl;
      FrameLayout blueFl = (FrameLayout) rootView.findViewById(id);
      if (blueFl == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = (LottieAnimationView) rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.red_fl;
      FrameLayout redFl = (FrameLayout) rootView.findViewById(id);
      if (redFl == null) {
        break missingId;
      }

      id = R.id.team_a_score_tv;
      TextView teamAScoreTv = (TextView) rootView.findViewById(id);
      if (teamAScoreTv == null) {
        break missingId;
      }

      id = R.id.team_b_score_tv;
      TextView teamBScoreTv = (TextView) rootView.findViewById(id);
      if (teamBScoreTv == null) {
        break missingId;
      }

      return new CompeteProgressBinding((ConstraintLayout) rootView, blueFl, lottie, redFl,
          teamAScoreTv, teamBScoreTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
