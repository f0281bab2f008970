/*
 * Wraps the message_activity_chat_match layout in an object with twelve required views: text
 * views, a network avatar and image, an SVGA animation view, a shared CommonTopBar, and two nested
 * ConstraintLayouts. Callers use either inflate form, since the one-argument version simply passes
 * a null parent and no attachment to the full one. The full version always hands the new root to
 * bind. bind resolves the views by ID in alphabetical order, returns a binding only when none are
 * missing, and otherwise throws a NullPointerException naming the first absent ID.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.message.R;

public final class MessageActivityChatMatchBinding implements ViewBinding {
  /**
   * Returned by getRoot; contentLayout and rematchBtn are separate ConstraintLayouts found beneath
   * it, not this root.
   */
  public final ConstraintLayout rootView;

  public final NetworkImageView avatarIv;

  public final AppCompatTextView chatMatchResult;

  public final AppCompatTextView chatMatchStatus;

  public final AppCompatTextView chatRule;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView icon;

  public final NetworkImageView matchFailedIc;

  public final AppCompatTextView remainTimes;

  public final ConstraintLayout rematchBtn;

  /**
   * Typed as the SVGA player library's SVGAImageView, so the view with ID svga_iv must be that
   * class or a subclass.
   */
  public final SVGAImageView svgaIv;

  public final AppCompatTextView text;

  /**
   * Typed as CommonTopBar, so the top_bar view must be that widget for bind's cast to succeed.
   */
  public final CommonTopBar topBar;

  public MessageActivityChatMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatarIv, @NonNull AppCompatTextView chatMatchResult,
      @NonNull AppCompatTextView chatMatchStatus, @NonNull AppCompatTextView chatRule,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView icon,
      @NonNull NetworkImageView matchFailedIc, @NonNull AppCompatTextView remainTimes,
      @NonNull ConstraintLayout rematchBtn, @NonNull SVGAImageView svgaIv,
      @NonNull AppCompatTextView text, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.chatMatchResult = chatMatchResult;
    this.chatMatchStatus = chatMatchStatus;
    this.chatRule = chatRule;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.matchFailedIc = matchFailedIc;
    this.remainTimes = remainTimes;
    this.rematchBtn = rematchBtn;
    this.svgaIv = svgaIv;
    this.text = text;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityChatMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is returned unattached
    // for the caller to install.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityChatMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's root even when a parent is given. The
    // parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.message_activity_chat_match, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityChatMatchBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID to id before the lookup, so a break leaves id naming the failed
    // view. If avatar_iv and top_bar are both missing, only avatar_iv is reported, because it is
    // checked first.
    missingId: {
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = (NetworkImageView) rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.chat_match_result;
      AppCompatTextView chatMatchResult = (AppCompatTextView) rootView.findViewById(id);
      if (chatMatchResult == null) {
        break missingId;
      }

      id = R.id.chat_match_status;
      AppCompatTextView chatMatchStatus = (AppCompatTextView) rootView.findViewById(id);
      if (chatMatchStatus == null) {
        break missingId;
      }

      id = R.id.chat_rule;
      AppCompatTextView chatRule = (AppCompatTextView) rootView.findViewById(id);
      if (chatRule == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.match_failed_ic;
      NetworkImageView matchFailedIc = (NetworkImageView) rootView.findViewById(id);
      if (matchFailedIc == null) {
        break missingId;
      }

      id = R.id.remain_times;
      AppCompatTextView remainTimes = (AppCompatTextView) rootView.findViewById(id);
      if (remainTimes == null) {
        break missingId;
      }

      id = R.id.rematch_btn;
      ConstraintLayout rematchBtn = (ConstraintLayout) rootView.findViewById(id);
      if (rematchBtn == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      // The cast throws ClassCastException if svga_iv exists but is not an SVGAImageView, which is
      // a different error from the missing-view path below.
      SVGAImageView svgaIv = (SVGAImageView) rootView.findViewById(id);
      if (svgaIv == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Runs only after all twelve lookups return non-null views. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new MessageActivityChatMatchBinding((ConstraintLayout) rootView, avatarIv,
          chatMatchResult, chatMatchStatus, chatRule, contentLayout, icon, matchFailedIc,
          remainTimes, rematchBtn, svgaIv, text, topBar);
    }
    // id can only hold one of the twelve IDs checked above, so getResourceName resolves it to a
    // name from this layout's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
