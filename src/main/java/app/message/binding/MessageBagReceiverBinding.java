/*
 * Binds the views of the message_item_bag_receiver layout to typed final fields, so callers can
 * reach each child without their own lookups. A caller either calls inflate, which builds the
 * layout and passes its root to bind, or calls bind on a view it already holds. bind looks up
 * eight required children in a fixed order and throws on the first one that is absent. An instance
 * holds only these references; its fields and child types match MessageGiftReceiverBinding, but it
 * reads a different layout.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

public final class MessageBagReceiverBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final NetworkImageView giftIcon;

  @NonNull
  public final AppCompatImageView goldenIcon;

  @NonNull
  public final ConstraintLayout msgContent;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView timeLine;

  /**
   * Bound from R.id.v_gift_bg as a plain View, so any view type declared under that id is
   * accepted.
   */
  @NonNull
  public final View giftBg;

  public MessageBagReceiverBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull NetworkImageView giftIcon,
      @NonNull AppCompatImageView goldenIcon, @NonNull ConstraintLayout msgContent,
      @NonNull TextView giftCount, @NonNull TextView price, @NonNull TextView timeLine,
      @NonNull View giftBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.giftIcon = giftIcon;
    this.goldenIcon = goldenIcon;
    this.msgContent = msgContent;
    this.giftCount = giftCount;
    this.price = price;
    this.timeLine = timeLine;
    this.giftBg = giftBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBagReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while the
    // call still returns the inflated root, not the parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.message_item_bag_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBagReceiverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      NetworkImageView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.iv_golden_icon;
      AppCompatImageView goldenIcon = rootView.findViewById(id);
      if (goldenIcon == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView giftCount = rootView.findViewById(id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLine = rootView.findViewById(id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.v_gift_bg;
      View giftBg = rootView.findViewById(id);
      if (giftBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new MessageBagReceiverBinding((ConstraintLayout) rootView, avatar, giftIcon,
          goldenIcon, msgContent, giftCount, price, timeLine, giftBg);
    }
    // Turns the numeric id left by the break into its resource name, so the message names the
    // view. For example, if the avatar is found but the gift icon is not, id still holds
    // R.id.iv_gift_icon and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
