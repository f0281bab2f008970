/*
 * Holds typed references to the views of one bag-item layout so callers avoid repeated lookups.
 * inflate builds the layout from its resource, attaches it if asked, and hands the root to bind.
 * bind finds each of the nine required children by ID, throws naming the first one that is absent,
 * and only when all are found calls the constructor. Every field is final and set once, and
 * getRoot returns the same root that bind received.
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

public final class BagItemMineBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivGiftIcon;

  @NonNull
  public final AppCompatImageView ivGoldenIcon;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  @NonNull
  public final ProgressBar pbMsgState;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTimeLine;

  @NonNull
  public final View vGiftBg;

  /**
   * Stores the references as given and checks none of them; bind is the path that ensures each is
   * non-null before reaching here.
   */
  public BagItemMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivGiftIcon,
      @NonNull AppCompatImageView ivGoldenIcon, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull ProgressBar pbMsgState, @NonNull TextView tvGiftCount, @NonNull TextView tvPrice,
      @NonNull TextView tvTimeLine, @NonNull View vGiftBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGoldenIcon = ivGoldenIcon;
    this.layoutMsgContent = layoutMsgContent;
    this.pbMsgState = pbMsgState;
    this.tvGiftCount = tvGiftCount;
    this.tvPrice = tvPrice;
    this.tvTimeLine = tvTimeLine;
    this.vGiftBg = vGiftBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. The inflater then returns the layout's own root rather than the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.message_item_bag_mine, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagItemMineBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // A break leaves this labeled block past the return and falls through to the exception.
    // Lookups run in field order, so only the first missing ID is reported.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      NetworkImageView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_golden_icon;
      AppCompatImageView ivGoldenIcon = rootView.findViewById(id);
      if (ivGoldenIcon == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = rootView.findViewById(id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.pb_msg_state;
      ProgressBar pbMsgState = rootView.findViewById(id);
      if (pbMsgState == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView tvTimeLine = rootView.findViewById(id);
      if (tvTimeLine == null) {
        break missingId;
      }

      id = R.id.v_gift_bg;
      View vGiftBg = rootView.findViewById(id);
      if (vGiftBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; it runs
      // only after all nine lookups succeed.
      return new BagItemMineBinding((ConstraintLayout) rootView, ivAvatar, ivGiftIcon,
          ivGoldenIcon, layoutMsgContent, pbMsgState, tvGiftCount, tvPrice, tvTimeLine, vGiftBg);
    }
    // getResourceName turns the numeric ID into its type/entry name for the message; for example,
    // a missing tv_price gives a message ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
