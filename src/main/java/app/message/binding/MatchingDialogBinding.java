/*
 * Gives typed access to the thirteen required views of the matching dialog layout, whose root must
 * be a ConstraintLayout. bind looks each one up in alphabetical ID order, stops at the first
 * absent one and throws with its resource name, and otherwise passes all of them with the root to
 * the constructor. Only bind is offered, so the caller inflates the layout first. getRoot then
 * returns that same root.
 */
package app.message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

public final class MatchingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final AppCompatTextView chatMatchResult;

  @NonNull
  public final AppCompatTextView chatMatchStatus;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NetworkImageView matchFailedIc;

  @NonNull
  public final ConstraintLayout matchFailedLayout;

  @NonNull
  public final NetworkImageView matchingAvatarIv;

  @NonNull
  public final SVGAImageView matchingSvga;

  @NonNull
  public final AppCompatTextView remainTimes;

  @NonNull
  public final ConstraintLayout rematchBtn;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Takes all fourteen views by position. Arguments of the same type, such as the four
   * NetworkImageViews, can be swapped without a compile error, so the argument order must match
   * the fields.
   */
  public MatchingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarIv,
      @NonNull NetworkImageView bg, @NonNull AppCompatTextView chatMatchResult,
      @NonNull AppCompatTextView chatMatchStatus, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatImageView icon, @NonNull NetworkImageView matchFailedIc,
      @NonNull ConstraintLayout matchFailedLayout, @NonNull NetworkImageView matchingAvatarIv,
      @NonNull SVGAImageView matchingSvga, @NonNull AppCompatTextView remainTimes,
      @NonNull ConstraintLayout rematchBtn, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bg = bg;
    this.chatMatchResult = chatMatchResult;
    this.chatMatchStatus = chatMatchStatus;
    this.closeBtn = closeBtn;
    this.icon = icon;
    this.matchFailedIc = matchFailedIc;
    this.matchFailedLayout = matchFailedLayout;
    this.matchingAvatarIv = matchingAvatarIv;
    this.matchingSvga = matchingSvga;
    this.remainTimes = remainTimes;
    this.rematchBtn = rematchBtn;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchingDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it still holds the failed one for the message
    // below.
    int id;
    // A break jumps past the return, so the code after this block runs only when a lookup returned
    // null.
    missingId: {
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg;
      NetworkImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chat_match_result;
      AppCompatTextView chatMatchResult = rootView.findViewById(id);
      if (chatMatchResult == null) {
        break missingId;
      }

      id = R.id.chat_match_status;
      AppCompatTextView chatMatchStatus = rootView.findViewById(id);
      if (chatMatchStatus == null) {
        break missingId;
      }

      // close_btn, and below it icon and text, are also IDs used by GenderMatchBinding.
      // findViewById searches only the tree under the root given here, so the two layouts do not
      // clash.
      id = R.id.close_btn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.match_failed_ic;
      NetworkImageView matchFailedIc = rootView.findViewById(id);
      if (matchFailedIc == null) {
        break missingId;
      }

      id = R.id.match_failed_layout;
      ConstraintLayout matchFailedLayout = rootView.findViewById(id);
      if (matchFailedLayout == null) {
        break missingId;
      }

      id = R.id.matching_avatar_iv;
      NetworkImageView matchingAvatarIv = rootView.findViewById(id);
      if (matchingAvatarIv == null) {
        break missingId;
      }

      id = R.id.matching_svga;
      SVGAImageView matchingSvga = rootView.findViewById(id);
      if (matchingSvga == null) {
        break missingId;
      }

      id = R.id.remain_times;
      AppCompatTextView remainTimes = rootView.findViewById(id);
      if (remainTimes == null) {
        break missingId;
      }

      id = R.id.rematch_btn;
      ConstraintLayout rematchBtn = rootView.findViewById(id);
      if (rematchBtn == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a missing view is reported
      // before a wrong root type.
      return new MatchingDialogBinding((ConstraintLayout) rootView, avatarIv, bg,
          chatMatchResult, chatMatchStatus, closeBtn, icon, matchFailedIc, matchFailedLayout,
          matchingAvatarIv, matchingSvga, remainTimes, rematchBtn, text);
    }
    // For example, if remain_times is absent, id was set to R.id.remain_times just before its
    // lookup and the message ends in id/remain_times.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
