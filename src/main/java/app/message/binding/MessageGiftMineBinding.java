/*
 * Binds the message_item_gift_mine layout to nine typed child fields plus its ConstraintLayout
 * root. The fields match MessageGiftReceiverBinding with one addition, a ProgressBar from
 * R.id.pb_msg_state. inflate builds the layout and hands the root to bind, and bind can also be
 * called directly. bind checks each required child in order and throws a NullPointerException
 * naming the first absent one, so a layout without the progress bar cannot be bound here.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

public final class MessageGiftMineBinding implements ViewBinding {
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

  /**
   * The one field the receiver binding lacks. It is required, so bind fails on any layout that has
   * no R.id.pb_msg_state.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView timeLine;

  /**
   * Bound from R.id.v_gift_bg as a plain View; any view type under that id is accepted.
   */
  @NonNull
  public final View giftBg;

  public MessageGiftMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull NetworkImageView giftIcon,
      @NonNull AppCompatImageView goldenIcon, @NonNull ConstraintLayout msgContent,
      @NonNull ProgressBar progress, @NonNull TextView giftCount, @NonNull TextView price,
      @NonNull TextView timeLine, @NonNull View giftBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.giftIcon = giftIcon;
    this.goldenIcon = goldenIcon;
    this.msgContent = msgContent;
    this.progress = progress;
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
  public static MessageGiftMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that the returned root is the inflated item
    // itself. The parent must be non-null when attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.message_item_gift_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGiftMineBinding bind(@NonNull View rootView) {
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

      // Checked between msgContent and giftCount. If the progress bar and the price are both
      // absent, the progress bar's id is the one reported.
      id = R.id.pb_msg_state;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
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

      // Runs only after all nine lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new MessageGiftMineBinding((ConstraintLayout) rootView, avatar, giftIcon, goldenIcon,
          msgContent, progress, giftCount, price, timeLine, giftBg);
    }
    // Builds the message from the resource name of whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
