/*
 * Binds the views of the message_item_invitation_mine layout to typed final fields, so callers
 * reach them without repeated lookups. Callers either call inflate, which creates the layout and
 * hands the new root to bind, or call bind directly on a view that already holds this layout. bind
 * looks up six child ids in a fixed order and builds the binding only once every one is found. The
 * fields are set once in the constructor and do not change for the life of the instance.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.imageview.RoundedNetworkImageView;
import com.calviren.misu.message.R;

public final class InvitationMineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final RoundedNetworkImageView family;

  @NonNull
  public final FrameLayout msgContent;

  @NonNull
  public final ProgressBar msgState;

  @NonNull
  public final AppCompatTextView joinFamily;

  @NonNull
  public final TextView timeLine;

  public InvitationMineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull RoundedNetworkImageView family,
      @NonNull FrameLayout msgContent, @NonNull ProgressBar msgState,
      @NonNull AppCompatTextView joinFamily, @NonNull TextView timeLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.family = family;
    this.msgContent = msgContent;
    this.msgState = msgState;
    this.joinFamily = joinFamily;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; the add happens separately below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_invitation_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationMineItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, when a lookup fails, it still holds the missing
    // id as control breaks out of the labeled block.
    int id;
    missingId: {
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

      id = R.id.pb_msg_state;
      ProgressBar msgState = rootView.findViewById(id);
      if (msgState == null) {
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

      // Reached only when all six lookups succeed; the cast requires the view handed to bind to be
      // a ConstraintLayout itself.
      return new InvitationMineItemBinding((ConstraintLayout) rootView, avatar, family, msgContent,
          msgState, joinFamily, timeLine);
    }
    // Example: if iv_avatar is found but iv_family is not, id still equals R.id.iv_family here,
    // and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
