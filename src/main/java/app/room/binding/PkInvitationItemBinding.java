/*
 * Wraps one row of a PK invitation list: avatar, decline label, id, name, length and PK label
 * under a ConstraintLayout root. inflate builds pk_invitation_room_item and then hands it to bind.
 * bind finds the six children by id in order and either returns a finished binding or throws
 * naming the first missing id.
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

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class PkInvitationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final TextView declineText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pkLengthText;

  @NonNull
  public final TextView pkText;

  /**
   * Stores the six views as given. bind, not this constructor, ensures that each of them is
   * present.
   */
  public PkInvitationItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
      @NonNull TextView declineText, @NonNull TextView idText, @NonNull TextView nameText,
      @NonNull TextView pkLengthText, @NonNull TextView pkText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.declineText = declineText;
    this.idText = idText;
    this.nameText = nameText;
    this.pkLengthText = pkLengthText;
    this.pkText = pkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false keeps parent only as the source of layout params.
    // The real attach happens in the next step, and only on request.
    View root = inflater.inflate(R.layout.pk_invitation_room_item, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after the root is added, so a missing child throws while the root stays in
    // parent.
    return bind(root);
  }

  @NonNull
  public static PkInvitationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The check order sets which id is reported. For example, if both decline_tv and pk_tv are
      // missing, decline_tv is named because it comes first.
      id = R.id.avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.decline_tv;
      TextView declineText = rootView.findViewById(id);
      if (declineText == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pk_length_tv;
      TextView pkLengthText = rootView.findViewById(id);
      if (pkLengthText == null) {
        break missingId;
      }

      id = R.id.pk_tv;
      TextView pkText = rootView.findViewById(id);
      if (pkText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type fails with
      // ClassCastException.
      return new PkInvitationItemBinding((ConstraintLayout) rootView, avatar, declineText, idText,
          nameText, pkLengthText, pkText);
    }
    // The resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
