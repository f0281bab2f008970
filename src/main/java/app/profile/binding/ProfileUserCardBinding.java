/*
 * Collects ten child views of the user card into one holder: an animated avatar frame, a network
 * avatar image, a sex badge container and icon, a recycler list, name, age and ID text, a tail
 * light view and a verified view. Unlike the other bindings here, it has no inflate method, so
 * bind must be given a view the caller has already inflated. bind searches IDs in a fixed order,
 * stops at the first missing one and throws with its resource name. On success, getRoot returns
 * the view that was passed in.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.level.verified.VerifiedView;
import com.calviren.misu.profile.R;

public final class ProfileUserCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SVGAImageView avatarFrame;

  public final ConstraintLayout clSex;

  public final ImageView icSex;

  public final NetworkImageView ivAvatar;

  public final RecyclerView medalListView;

  public final TextView nameTv;

  public final TailLightView tailLightView;

  public final TextView tvAge;

  public final AppCompatTextView tvId;

  public final VerifiedView tvVerified;

  public ProfileUserCardBinding(ConstraintLayout rootView,
      SVGAImageView avatarFrame, ConstraintLayout clSex,
      ImageView icSex, NetworkImageView ivAvatar,
      RecyclerView medalListView, TextView nameTv,
      TailLightView tailLightView, TextView tvAge,
      AppCompatTextView tvId, VerifiedView tvVerified) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.clSex = clSex;
    this.icSex = icSex;
    this.ivAvatar = ivAvatar;
    this.medalListView = medalListView;
    this.nameTv = nameTv;
    this.tailLightView = tailLightView;
    this.tvAge = tvAge;
    this.tvId = tvId;
    this.tvVerified = tvVerified;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be non-null and a ConstraintLayout. A null argument throws on the first
   * findViewById. A root of another type throws ClassCastException only after all ten lookups have
   * succeeded.
   */
  public static ProfileUserCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_frame;
      SVGAImageView avatarFrame = (SVGAImageView) rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      // The clSex field is read from ID cl_tv_sex. The field name and the ID differ, so look in
      // the layout for cl_tv_sex, not cl_sex.
      id = R.id.cl_tv_sex;
      ConstraintLayout clSex = (ConstraintLayout) rootView.findViewById(id);
      if (clSex == null) {
        break missingId;
      }

      id = R.id.ic_sex;
      ImageView icSex = (ImageView) rootView.findViewById(id);
      if (icSex == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = (NetworkImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.medal_list_view;
      RecyclerView medalListView = (RecyclerView) rootView.findViewById(id);
      if (medalListView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = (TailLightView) rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = (AppCompatTextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      // This is the last lookup. If tv_verified alone is missing, the nine earlier views were
      // found but none is kept, because the holder is built only after every check passes.
      id = R.id.tv_verified;
      VerifiedView tvVerified = (VerifiedView) rootView.findViewById(id);
      if (tvVerified == null) {
        break missingId;
      }

      return new ProfileUserCardBinding((ConstraintLayout) rootView, avatarFrame, clSex, icSex,
          ivAvatar, medalListView, nameTv, tailLightView, tvAge, tvId, tvVerified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
