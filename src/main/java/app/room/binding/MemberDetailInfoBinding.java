/*
 * Wraps the member detail layout: a ConstraintLayout root with ten required children, among them
 * avatar, name, sex, badge and action icons. inflate builds the view from
 * room_item_member_detail_info and passes it to bind. A caller that already holds the view can
 * call bind directly. bind resolves each child by id in a fixed order and returns an immutable
 * holder. If any child is missing, or the root is the wrong type, it throws instead of returning a
 * partial binding.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.level.verified.VerifiedView;
import com.calviren.misu.room.R;

public final class MemberDetailInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView kickOutIcon;

  @NonNull
  public final AppCompatImageView micOperationIcon;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * The online marker is kept as a plain View, so only View methods can be used on it without a
   * cast.
   */
  @NonNull
  public final View online;

  @NonNull
  public final AppCompatImageView sexIcon;

  @NonNull
  public final TailLightView tailLightView;

  @NonNull
  public final VerifiedView verifiedView;

  @NonNull
  public final FrameLayout verifiedContainer;

  /**
   * Parameters come in the same order bind finds the views. No null checks happen here, so only
   * bind guarantees that every field is filled.
   */
  public MemberDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView kickOutIcon, @NonNull AppCompatImageView micOperationIcon,
      @NonNull AppCompatTextView nameText, @NonNull View online,
      @NonNull AppCompatImageView sexIcon, @NonNull TailLightView tailLightView,
      @NonNull VerifiedView verifiedView, @NonNull FrameLayout verifiedContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.kickOutIcon = kickOutIcon;
    this.micOperationIcon = micOperationIcon;
    this.nameText = nameText;
    this.online = online;
    this.sexIcon = sexIcon;
    this.tailLightView = tailLightView;
    this.verifiedView = verifiedView;
    this.verifiedContainer = verifiedContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent set to false, even when the caller asks to
    // attach. The parent then only supplies layout params from the XML attributes, and the actual
    // adding happens on the next step.
    View root = inflater.inflate(R.layout.room_item_member_detail_info, parent, false);
    // When attaching, parent must be non-null or addView throws NullPointerException. When not
    // attaching, a null parent is accepted and the root is left without a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static MemberDetailInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and its descendants and returns the first match. The ten
      // ids are checked in the order below, so if avatar and name are both missing, the message
      // names avatar.
      id = R.id.avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.kick_out;
      AppCompatImageView kickOutIcon = rootView.findViewById(id);
      if (kickOutIcon == null) {
        break missingId;
      }

      id = R.id.mic_operation_iv;
      AppCompatImageView micOperationIcon = rootView.findViewById(id);
      if (micOperationIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.online;
      View onlineView = rootView.findViewById(id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.sex;
      AppCompatImageView sexIcon = rootView.findViewById(id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      VerifiedView verifiedView = rootView.findViewById(id);
      if (verifiedView == null) {
        break missingId;
      }

      id = R.id.verified_fl;
      FrameLayout verifiedContainer = rootView.findViewById(id);
      if (verifiedContainer == null) {
        break missingId;
      }

      // The cast applies to the root, so bind fails with ClassCastException on any root that is
      // not a ConstraintLayout.
      return new MemberDetailInfoBinding((ConstraintLayout) rootView, avatar, contentLayout,
          kickOutIcon, micOperationIcon, nameText, onlineView, sexIcon, tailLightView, verifiedView,
          verifiedContainer);
    }
    // id still holds the lookup that failed, and its resource name is added to the message of the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
