/*
 * Wraps one row of a PK invite list: avatar, id, a wave animation, member count label, name and PK
 * label under a ConstraintLayout root. inflate builds pk_invite_room_item and passes it to bind.
 * bind resolves all six children by id in a fixed order and throws on the first one that is
 * absent. An instance holds final references only.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class PkInviteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final TextView idText;

  /**
   * The wave is a Lottie animation view, so it is controlled through the Lottie API rather than
   * through an image view.
   */
  @NonNull
  public final LottieAnimationView waveAnimation;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pkText;

  /**
   * The constructor takes views in the order bind finds them and checks none of them.
   */
  public PkInviteItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
      @NonNull TextView idText, @NonNull LottieAnimationView waveAnimation,
      @NonNull TextView memberText, @NonNull TextView nameText, @NonNull TextView pkText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.idText = idText;
    this.waveAnimation = waveAnimation;
    this.memberText = memberText;
    this.nameText = nameText;
    this.pkText = pkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkInviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached separately below, so parent supplies layout
    // params even when nothing is added. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.pk_invite_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PkInviteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // These ids are checked in this order. If iv_room_wave and name_tv are both missing, the
      // message names iv_room_wave.
      id = R.id.avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.iv_room_wave;
      LottieAnimationView waveAnimation = rootView.findViewById(id);
      if (waveAnimation == null) {
        break missingId;
      }

      id = R.id.member_tv;
      TextView memberText = rootView.findViewById(id);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pk_tv;
      TextView pkText = rootView.findViewById(id);
      if (pkText == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException at
      // this point.
      return new PkInviteItemBinding((ConstraintLayout) rootView, avatar, idText, waveAnimation,
          memberText, nameText, pkText);
    }
    // id still holds the failed lookup, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
