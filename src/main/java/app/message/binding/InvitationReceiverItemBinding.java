/*
 * Holds typed references to the views of the message_item_invitation_receiver layout, whose root
 * is a ConstraintLayout with eight required children. inflate builds the layout and passes its
 * root to bind, and bind can also be called on a view that was inflated elsewhere. bind checks the
 * eight ids one after another and returns a binding only when all are present; otherwise it throws
 * for the first absent id. getRoot returns the same root that bind was given, typed as
 * ConstraintLayout.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.imageview.RoundedNetworkImageView;
import com.calviren.frame.commonui.widget.CommonButtonNew;
import com.calviren.misu.message.R;

public final class InvitationReceiverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonNew acceptButton;

  @NonNull
  public final CommonButtonNew checkButton;

  @NonNull
  public final ConstraintLayout resolveLayout;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final RoundedNetworkImageView family;

  @NonNull
  public final FrameLayout msgContent;

  @NonNull
  public final AppCompatTextView joinFamily;

  @NonNull
  public final TextView timeLine;

  public InvitationReceiverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonNew acceptButton, @NonNull CommonButtonNew checkButton,
      @NonNull ConstraintLayout resolveLayout, @NonNull NetworkImageView avatar,
      @NonNull RoundedNetworkImageView family, @NonNull FrameLayout msgContent,
      @NonNull AppCompatTextView joinFamily, @NonNull TextView timeLine) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.checkButton = checkButton;
    this.resolveLayout = resolveLayout;
    this.avatar = avatar;
    this.family = family;
    this.msgContent = msgContent;
    this.joinFamily = joinFamily;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationReceiverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attach is false; attaching is done by
    // the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_item_invitation_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout missing any required id fails at this call with a
    // NullPointerException rather than later, when a field is first used.
    return bind(root);
  }

  @NonNull
  public static InvitationReceiverItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block instead of returning, skips the constructor and
    // falls through to the error path with id left at the failing lookup.
    missingId: {
      id = R.id.btn_accept;
      CommonButtonNew acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btn_check;
      CommonButtonNew checkButton = rootView.findViewById(id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.cl_resolve;
      // A nested ConstraintLayout found by cl_resolve, kept separate from rootView, which is the
      // outer ConstraintLayout.
      ConstraintLayout resolveLayout = rootView.findViewById(id);
      if (resolveLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_family;
      RoundedNetworkImageView family = rootView.findViewById(id);
      if (family == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      FrameLayout msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_join_family;
      AppCompatTextView joinFamily = rootView.findViewById(id);
      if (joinFamily == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLine = rootView.findViewById(id);
      if (timeLine == null) {
        break missingId;
      }

      // The order of the checks only decides which id is reported: a layout missing both btn_check
      // and tv_time_line reports btn_check, the earlier lookup.
      return new InvitationReceiverItemBinding((ConstraintLayout) rootView, acceptButton, checkButton,
          resolveLayout, avatar, family, msgContent, joinFamily, timeLine);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
