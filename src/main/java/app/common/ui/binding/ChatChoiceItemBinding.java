/*
 * Binds a chat choice row, a ConstraintLayout with arrow, avatar and choice icons and a chat text,
 * to typed fields. inflate builds the row from its layout, adds it to the parent only on request,
 * and hands the root to bind. bind looks up the four children in a fixed order and stops at the
 * first one missing. The fields hold the very views found in the hierarchy, so changes made
 * through them show in the row.
 */
package app.common.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.R;
import com.calviren.frame.commonui.fresco.NetworkImageView;

public final class ChatChoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final AppCompatTextView chatText;

  public ChatChoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull NetworkImageView avatar, @NonNull ImageView choiceIcon,
      @NonNull AppCompatTextView chatText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.avatar = avatar;
    this.choiceIcon = choiceIcon;
    this.chatText = chatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only lends layout params; if attachToParent is true,
    // parent must be non-null or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatChoiceItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // findViewById checks the root and then every descendant, so a view with this id anywhere in
      // the row's tree matches.
      id = R.id.iv_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView choiceIcon = rootView.findViewById(id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      AppCompatTextView chatText = rootView.findViewById(id);
      if (chatText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ChatChoiceItemBinding((ConstraintLayout) rootView, arrowIcon, avatar, choiceIcon,
          chatText);
    }
    // Example: if iv_arrow is found and iv_avatar is missing, id still holds R.id.iv_avatar, and
    // the message ends in "id/iv_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
