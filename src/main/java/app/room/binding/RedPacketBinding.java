/*
 * Binds a layout whose root ConstraintLayout contains one SVGAImageView with id svga_red_packet.
 * bind throws naming that id if it is absent, and otherwise wraps the view with the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.misu.room.R;

public final class RedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child this binding exposes. bind fails if the layout does not declare it.
   */
  @NonNull
  public final SVGAImageView svgaRedPacket;

  public RedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgaRedPacket) {
    this.rootView = rootView;
    this.svgaRedPacket = svgaRedPacket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketBinding bind(@NonNull View rootView) {
    // findViewById returns null rather than throwing when nothing matches, so the null check below
    // is the only validation.
    SVGAImageView svgaRedPacket = (SVGAImageView) rootView.findViewById(R.id.svga_red_packet);
    if (svgaRedPacket == null) {
      String missingId = rootView.getResources().getResourceName(R.id.svga_red_packet);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws once the lookup has passed.
    return new RedPacketBinding((ConstraintLayout) rootView, svgaRedPacket);
  }
}
