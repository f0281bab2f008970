/*
 * Binds the message_item_gift_receiver layout to eight typed child fields plus its
 * ConstraintLayout root. It has the same fields as MessageBagReceiverBinding and, unlike
 * MessageGiftMineBinding, no progress bar. inflate creates the layout and passes the root to bind;
 * bind may also wrap an existing view. Each required child is looked up in a fixed order, and the
 * first absent one ends binding with a NullPointerException naming its resource.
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

public final class MessageGiftReceiverBinding implements ViewBinding {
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
   * Bound from R.id.v_gift_bg as a plain View, so the layout can use any view type under that id.
   */
  @NonNull
  public final View giftBg;

  public MessageGiftReceiverBinding(@NonNull ConstraintLayout rootView,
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
  public static MessageGiftReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done separately, so bind always receives
    // the inflated root. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_item_gift_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGiftReceiverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // findViewById casts to NetworkImageView at this assignment, so a view of another type under
      // R.id.iv_gift_icon throws ClassCastException instead of being treated as missing.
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

      // Every child was found by this point. The root cast needs a ConstraintLayout and throws
      // ClassCastException for any other root type.
      return new MessageGiftReceiverBinding((ConstraintLayout) rootView, avatar, giftIcon,
          goldenIcon, msgContent, giftCount, price, timeLine, giftBg);
    }
    // id holds the last value set before the failing lookup. For example, if tv_price is missing,
    // its name is reported even though the later views were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
