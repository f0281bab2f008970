/*
 * Binds a notice banner with a left area (a layout, a frame, an icon and an SVGAEffectView), a
 * content text and a right-side text button, all under a ConstraintLayout root. bind takes an
 * already inflated root, resolves the six children by ID in a fixed order and returns them as
 * final references, or throws naming the first absent ID.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.effect.svga.SVGAEffectView;
import com.calviren.misu.room.R;

public final class SvgaNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final AppCompatImageView leftIcon;

  /**
   * rightButton is an AppCompatTextView, so any click handling is attached to a text view rather
   * than a Button.
   */
  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final SVGAEffectView svgaView;

  @NonNull
  public final AppCompatTextView contentTv;

  public SvgaNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leftLayout, @NonNull FrameLayout leftFrame,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatTextView rightButton,
      @NonNull SVGAEffectView svgaView, @NonNull AppCompatTextView contentTv) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.leftFrame = leftFrame;
    this.leftIcon = leftIcon;
    this.rightButton = rightButton;
    this.svgaView = svgaView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvgaNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_left is the same R.id constant MinimizableDialogBinding looks up; each bind searches
      // only inside the root it is given, so the two layouts do not clash.
      id = R.id.cl_left;
      ConstraintLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout leftFrame = rootView.findViewById(id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_button;
      AppCompatTextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.svga_left;
      SVGAEffectView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // Reached only when none of the six lookups returned null; the cast needs a ConstraintLayout
      // root.
      return new SvgaNoticeBinding((ConstraintLayout) rootView, leftLayout, leftFrame, leftIcon,
          rightButton, svgaView, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
