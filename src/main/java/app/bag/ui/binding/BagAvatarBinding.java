/*
 * Wraps an already inflated layout whose ConstraintLayout root holds a text button, an inner
 * ConstraintLayout, an AvatarView, a close ImageView, an SVGAImageView and a second text view.
 * Only bind creates an instance in this class; the caller inflates the layout elsewhere and passes
 * its root in. bind resolves the six children by id in a fixed order and hands them to the
 * constructor together with the cast root.
 */
package app.bag.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.bag.R;

public final class BagAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SVGAImageView svgaFrame;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  public BagAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull ConstraintLayout clTop, @NonNull AvatarView ivAvatar, @NonNull ImageView ivClose,
      @NonNull SVGAImageView svgaFrame, @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btn = btn;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.svgaFrame = svgaFrame;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run top to bottom. If btn and tv_remain_time were both absent, the exception names
      // only btn, because id still holds R.id.btn when the first break happens.
      id = R.id.btn;
      AppCompatTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.svga_frame;
      SVGAImageView svgaFrame = rootView.findViewById(id);
      if (svgaFrame == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The cast needs a ConstraintLayout root
      // and throws ClassCastException for any other root.
      return new BagAvatarBinding((ConstraintLayout) rootView, btn, clTop, ivAvatar, ivClose,
          svgaFrame, tvRemainTime);
    }
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
