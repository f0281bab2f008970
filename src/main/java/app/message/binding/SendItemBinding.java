/*
 * Holds typed references to the views of a send item layout: a barrier, an avatar, chat and gender
 * icons, a tail light view and a name text. The inflate method hands the root to bind, which finds
 * the six children by id and throws on the first missing one, so every field of a returned
 * instance is set.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.message.R;

/**
 * View binding for message_item_message_send.
 */
@SuppressWarnings("ALL")
public final class SendItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper and is looked up by id like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final TailLightView tailLightView;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Arguments are positional. chatIcon and genderIcon share a type, so bind's argument order alone
   * keeps each in the right field.
   */
  public SendItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull NetworkImageView avatar, @NonNull AppCompatImageView chatIcon,
      @NonNull AppCompatImageView genderIcon, @NonNull TailLightView tailLightView,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.avatar = avatar;
    this.chatIcon = chatIcon;
    this.genderIcon = genderIcon;
    this.tailLightView = tailLightView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent without attaching. The root is added only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.message_item_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      // Lookups run from barrier first to tv_name last, so if both are absent only barrier is
      // named in the exception.
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatar = (NetworkImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      AppCompatImageView chatIcon = (AppCompatImageView) rootView.findViewById(id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      AppCompatImageView genderIcon = (AppCompatImageView) rootView.findViewById(id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = (TailLightView) rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null.
      return new SendItemBinding((ConstraintLayout) rootView, barrier, avatar, chatIcon, genderIcon,
          tailLightView, nameText);
    }
    // Turns the id from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
