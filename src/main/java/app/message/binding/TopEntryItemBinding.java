/*
 * Binds a header item layout made of four parallel entries: events, message notification, the misu
 * entry and visitors. Each entry has a ConstraintLayout container, an AppCompatImageView, a
 * TextView label and an AppCompatTextView count. inflate creates the tree and bind resolves all
 * sixteen children by id in a fixed order. A binding is returned only when every one exists,
 * otherwise bind throws naming the first missing id. Callers address each entry through its four
 * matching fields rather than by searching the tree themselves.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.message.R;

public final class TopEntryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clEvents, clMessageNotification, clMisu and clVisitors are the four entry containers, the
   * views that group each entry's icon, label and count.
   */
  @NonNull
  public final ConstraintLayout clEvents;

  @NonNull
  public final ConstraintLayout clMessageNotification;

  @NonNull
  public final ConstraintLayout clMisu;

  @NonNull
  public final ConstraintLayout clVisitors;

  /**
   * One icon per entry. The order of these four fields matches the order of the containers above.
   */
  @NonNull
  public final AppCompatImageView ivMessageEvents;

  @NonNull
  public final AppCompatImageView ivMessageMisu;

  @NonNull
  public final AppCompatImageView ivMessageNotification;

  @NonNull
  public final AppCompatImageView ivMessageVisitors;

  /**
   * Label text per entry, typed as plain TextView, unlike the count views below, which are
   * AppCompatTextView.
   */
  @NonNull
  public final TextView tvMessageEvents;

  @NonNull
  public final TextView tvMessageMisu;

  @NonNull
  public final TextView tvMessageNotification;

  @NonNull
  public final TextView tvMessageVisitors;

  /**
   * Count views per entry, resolved from ids tv_msg_num_events, tv_msg_num_misu,
   * tv_msg_num_notifications and tv_msg_num_visitors.
   */
  @NonNull
  public final AppCompatTextView tvMsgNumEvents;

  @NonNull
  public final AppCompatTextView tvMsgNumMisu;

  @NonNull
  public final AppCompatTextView tvMsgNumNotifications;

  @NonNull
  public final AppCompatTextView tvMsgNumVisitors;

  /**
   * The seventeen parameters include long runs of the same type: four ConstraintLayouts, then four
   * AppCompatImageViews, four TextViews and four AppCompatTextViews. Swapping two arguments within
   * a run still compiles, so callers must keep the declared order container, icon, label, count,
   * each in events, notification, misu, visitors sequence.
   */
  public TopEntryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEvents, @NonNull ConstraintLayout clMessageNotification,
      @NonNull ConstraintLayout clMisu, @NonNull ConstraintLayout clVisitors,
      @NonNull AppCompatImageView ivMessageEvents, @NonNull AppCompatImageView ivMessageMisu,
      @NonNull AppCompatImageView ivMessageNotification,
      @NonNull AppCompatImageView ivMessageVisitors, @NonNull TextView tvMessageEvents,
      @NonNull TextView tvMessageMisu, @NonNull TextView tvMessageNotification,
      @NonNull TextView tvMessageVisitors, @NonNull AppCompatTextView tvMsgNumEvents,
      @NonNull AppCompatTextView tvMsgNumMisu, @NonNull AppCompatTextView tvMsgNumNotifications,
      @NonNull AppCompatTextView tvMsgNumVisitors) {
    this.rootView = rootView;
    this.clEvents = clEvents;
    this.clMessageNotification = clMessageNotification;
    this.clMisu = clMisu;
    this.clVisitors = clVisitors;
    this.ivMessageEvents = ivMessageEvents;
    this.ivMessageMisu = ivMessageMisu;
    this.ivMessageNotification = ivMessageNotification;
    this.ivMessageVisitors = ivMessageVisitors;
    this.tvMessageEvents = tvMessageEvents;
    this.tvMessageMisu = tvMessageMisu;
    this.tvMessageNotification = tvMessageNotification;
    this.tvMessageVisitors = tvMessageVisitors;
    this.tvMsgNumEvents = tvMsgNumEvents;
    this.tvMsgNumMisu = tvMsgNumMisu;
    this.tvMsgNumNotifications = tvMsgNumNotifications;
    this.tvMsgNumVisitors = tvMsgNumVisitors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to parent only if requested. bind always
    // starts from the item root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_top_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopEntryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the id order cl_, iv_message_, tv_message_ then tv_msg_num_, and within each
    // group events, notification or misu, then visitors. id tracks the current lookup, so a layout
    // missing both cl_misu and tv_msg_num_visitors reports only cl_misu. Nothing after the first
    // failure is searched.
    missingId: {
      id = R.id.cl_events;
      ConstraintLayout clEvents = (ConstraintLayout) rootView.findViewById(id);
      if (clEvents == null) {
        break missingId;
      }

      id = R.id.cl_message_notification;
      ConstraintLayout clMessageNotification = (ConstraintLayout) rootView.findViewById(id);
      if (clMessageNotification == null) {
        break missingId;
      }

      id = R.id.cl_misu;
      ConstraintLayout clMisu = (ConstraintLayout) rootView.findViewById(id);
      if (clMisu == null) {
        break missingId;
      }

      id = R.id.cl_visitors;
      ConstraintLayout clVisitors = (ConstraintLayout) rootView.findViewById(id);
      if (clVisitors == null) {
        break missingId;
      }

      id = R.id.iv_message_events;
      AppCompatImageView ivMessageEvents = (AppCompatImageView) rootView.findViewById(id);
      if (ivMessageEvents == null) {
        break missingId;
      }

      id = R.id.iv_message_misu;
      AppCompatImageView ivMessageMisu = (AppCompatImageView) rootView.findViewById(id);
      if (ivMessageMisu == null) {
        break missingId;
      }

      id = R.id.iv_message_notification;
      // Each lookup casts its result. A view with the right id but a different class throws
      // ClassCastException instead of the missing-view error.
      AppCompatImageView ivMessageNotification = (AppCompatImageView) rootView.findViewById(id);
      if (ivMessageNotification == null) {
        break missingId;
      }

      id = R.id.iv_message_visitors;
      AppCompatImageView ivMessageVisitors = (AppCompatImageView) rootView.findViewById(id);
      if (ivMessageVisitors == null) {
        break missingId;
      }

      id = R.id.tv_message_events;
      TextView tvMessageEvents = (TextView) rootView.findViewById(id);
      if (tvMessageEvents == null) {
        break missingId;
      }

      id = R.id.tv_message_misu;
      TextView tvMessageMisu = (TextView) rootView.findViewById(id);
      if (tvMessageMisu == null) {
        break missingId;
      }

      id = R.id.tv_message_notification;
      TextView tvMessageNotification = (TextView) rootView.findViewById(id);
      if (tvMessageNotification == null) {
        break missingId;
      }

      id = R.id.tv_message_visitors;
      TextView tvMessageVisitors = (TextView) rootView.findViewById(id);
      if (tvMessageVisitors == null) {
        break missingId;
      }

      id = R.id.tv_msg_num_events;
      AppCompatTextView tvMsgNumEvents = (AppCompatTextView) rootView.findViewById(id);
      if (tvMsgNumEvents == null) {
        break missingId;
      }

      id = R.id.tv_msg_num_misu;
      AppCompatTextView tvMsgNumMisu = (AppCompatTextView) rootView.findViewById(id);
      if (tvMsgNumMisu == null) {
        break missingId;
      }

      id = R.id.tv_msg_num_notifications;
      AppCompatTextView tvMsgNumNotifications = (AppCompatTextView) rootView.findViewById(id);
      if (tvMsgNumNotifications == null) {
        break missingId;
      }

      id = R.id.tv_msg_num_visitors;
      AppCompatTextView tvMsgNumVisitors = (AppCompatTextView) rootView.findViewById(id);
      if (tvMsgNumVisitors == null) {
        break missingId;
      }

      // The argument list must stay aligned with the constructor parameters. Since many neighbours
      // share a type, a misplaced argument here would compile and only misassign views.
      return new TopEntryItemBinding((ConstraintLayout) rootView, clEvents,
          clMessageNotification, clMisu, clVisitors, ivMessageEvents, ivMessageMisu,
          ivMessageNotification, ivMessageVisitors, tvMessageEvents, tvMessageMisu,
          tvMessageNotification, tvMessageVisitors, tvMsgNumEvents, tvMsgNumMisu,
          tvMsgNumNotifications, tvMsgNumVisitors);
    }
    // The id left in id by the break is turned into its resource name. That name is the only
    // detail the exception carries about which of the sixteen views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
