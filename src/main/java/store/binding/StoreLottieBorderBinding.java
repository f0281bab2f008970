/*
 * Wraps an inflated ConstraintLayout root and exposes an AppCompatImageView, a LottieAnimationView
 * and an AppCompatTextView as fields. bind resolves iv_close, lottie_border and tv_text in that
 * order and throws naming the first one absent.
 */
package store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calviren.misu.store.R;

public final class StoreLottieBorderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieBorder;

  @NonNull
  public final AppCompatTextView tvText;

  public StoreLottieBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LottieAnimationView lottieBorder,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieBorder = lottieBorder;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLottieBorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      // Here iv_close is cast to AppCompatImageView, so the layout must use that class or a
      // subclass for this ID, or the cast throws.
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie_border;
      LottieAnimationView lottieBorder = (LottieAnimationView) rootView.findViewById(id);
      if (lottieBorder == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = (AppCompatTextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must also be a ConstraintLayout.
      return new StoreLottieBorderBinding((ConstraintLayout) rootView, ivClose, lottieBorder,
          tvText);
    }
    // The message carries the full resource name of the failed ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
