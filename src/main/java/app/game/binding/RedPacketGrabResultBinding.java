/*
 * Holds direct references to the views of the grab-result layout, so callers reach them without
 * repeated lookups. A binding comes from inflate or from bind. inflate inflates
 * R.layout.game_activity_red_packet_grab_result and then calls bind. bind is for a root that was
 * inflated elsewhere. bind checks each required ID in a fixed order and, if all are present,
 * builds the binding around the ConstraintLayout root it was given. The first absent ID aborts
 * with a NullPointerException naming that resource.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.game.R;

/**
 * Every field is final and set once by the constructor, so a binding never changes which views it
 * points at.
 */
public final class RedPacketGrabResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.back_click_area and kept as a plain View, so only View methods are available
   * on it.
   */
  @NonNull
  public final View backClickArea;

  /**
   * Several field names differ from their IDs: arrow comes from R.id.iv_arrow, grabCoin from
   * R.id.iv_grab_coin and topBg from R.id.iv_top_bg.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView grabCoin;

  @NonNull
  public final AvatarView ivSenderAvatar;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayoutCompat llReceiveNum;

  /**
   * Bound from R.id.rv_record; the binding sets no adapter or layout manager on the list, so the
   * caller has to attach them.
   */
  @NonNull
  public final RecyclerView recordList;

  /**
   * grabDetail, grabNum and redPacketFrom are bound from tv_grab_detail, tv_grab_num and
   * tv_red_packet_from.
   */
  @NonNull
  public final AppCompatTextView grabDetail;

  @NonNull
  public final AppCompatTextView grabNum;

  @NonNull
  public final AppCompatTextView redPacketFrom;

  /**
   * Bound from R.id.view_top_space.
   */
  @NonNull
  public final View topSpace;

  /**
   * Only stores references and checks nothing, so views taken from another tree would give fields
   * that disagree with getRoot.
   */
  public RedPacketGrabResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backClickArea, @NonNull ImageView arrow, @NonNull ImageView grabCoin,
      @NonNull AvatarView ivSenderAvatar, @NonNull ImageView topBg, @NonNull View line1,
      @NonNull LinearLayoutCompat llReceiveNum, @NonNull RecyclerView recordList,
      @NonNull AppCompatTextView grabDetail, @NonNull AppCompatTextView grabNum,
      @NonNull AppCompatTextView redPacketFrom, @NonNull View topSpace) {
    this.rootView = rootView;
    this.backClickArea = backClickArea;
    this.arrow = arrow;
    this.grabCoin = grabCoin;
    this.ivSenderAvatar = ivSenderAvatar;
    this.topBg = topBg;
    this.line1 = line1;
    this.llReceiveNum = llReceiveNum;
    this.recordList = recordList;
    this.grabDetail = grabDetail;
    this.grabNum = grabNum;
    this.redPacketFrom = redPacketFrom;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketGrabResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params generated from a parent during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketGrabResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the call returns the layout's own root
    // rather than the parent, which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.game_activity_red_packet_grab_result, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketGrabResultBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID that was not found.
    // For example, if iv_grab_coin is absent, the back area and arrow were found, id equals
    // R.id.iv_grab_coin and later IDs are never checked.
    int id;
    // The labeled block is an early exit: breaking out skips the constructor call and falls
    // through to the error path.
    missingId: {
      id = R.id.back_click_area;
      View backClickArea = rootView.findViewById(id);
      if (backClickArea == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_grab_coin;
      ImageView ivGrabCoin = rootView.findViewById(id);
      if (ivGrabCoin == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      AvatarView ivSenderAvatar = rootView.findViewById(id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_receive_num;
      LinearLayoutCompat llReceiveNum = rootView.findViewById(id);
      if (llReceiveNum == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = rootView.findViewById(id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_grab_detail;
      AppCompatTextView tvGrabDetail = rootView.findViewById(id);
      if (tvGrabDetail == null) {
        break missingId;
      }

      id = R.id.tv_grab_num;
      AppCompatTextView tvGrabNum = rootView.findViewById(id);
      if (tvGrabNum == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_from;
      AppCompatTextView tvRedPacketFrom = rootView.findViewById(id);
      if (tvRedPacketFrom == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      View viewTopSpace = rootView.findViewById(id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new RedPacketGrabResultBinding((ConstraintLayout) rootView, backClickArea, ivArrow,
          ivGrabCoin, ivSenderAvatar, ivTopBg, line1, llReceiveNum, rvRecord, tvGrabDetail,
          tvGrabNum, tvRedPacketFrom, viewTopSpace);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the message;
    // the local may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
