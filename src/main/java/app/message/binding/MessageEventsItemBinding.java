/*
 * Binds the message_item_events layout to nine typed child fields plus its ConstraintLayout root.
 * inflate builds the layout and passes the new root to bind, and bind can also wrap a view the
 * caller already has. The lookups run in a fixed order, and the first absent child aborts binding
 * with its resource name in a NullPointerException. Each instance holds only final view references
 * and keeps no other state.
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

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

public final class MessageEventsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Image view bound from R.id.iv_date. eventDate further down is a different, text view from
   * R.id.tv_event_date.
   */
  @NonNull
  public final AppCompatImageView date;

  @NonNull
  public final NetworkImageView eventBg;

  /**
   * Bound from R.id.mask_view as a plain View, so any view type there is accepted.
   */
  @NonNull
  public final View maskView;

  /**
   * Bound from R.id.tv_event but typed as ConstraintLayout, so the layout must declare a
   * ConstraintLayout under that id for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout event;

  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final AppCompatTextView eventName;

  /**
   * stateComing, stateEnded and stateNow are three separate required text views, so the layout
   * must contain all three for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView stateComing;

  @NonNull
  public final AppCompatTextView stateEnded;

  @NonNull
  public final AppCompatTextView stateNow;

  public MessageEventsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView date, @NonNull NetworkImageView eventBg,
      @NonNull View maskView, @NonNull ConstraintLayout event,
      @NonNull AppCompatTextView eventDate, @NonNull AppCompatTextView eventName,
      @NonNull AppCompatTextView stateComing, @NonNull AppCompatTextView stateEnded,
      @NonNull AppCompatTextView stateNow) {
    this.rootView = rootView;
    this.date = date;
    this.eventBg = eventBg;
    this.maskView = maskView;
    this.event = event;
    this.eventDate = eventDate;
    this.eventName = eventName;
    this.stateComing = stateComing;
    this.stateEnded = stateEnded;
    this.stateNow = stateNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as the inflated view while still taking
    // layout params from the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_item_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageEventsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for reporting: when several views are absent, the first one checked
      // here is the id named in the exception.
      id = R.id.iv_date;
      AppCompatImageView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_event_bg;
      NetworkImageView eventBg = rootView.findViewById(id);
      if (eventBg == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_event;
      // A view under R.id.tv_event that is not a ConstraintLayout throws ClassCastException at
      // this assignment, before the null check runs.
      ConstraintLayout event = rootView.findViewById(id);
      if (event == null) {
        break missingId;
      }

      id = R.id.tv_event_date;
      AppCompatTextView eventDate = rootView.findViewById(id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      AppCompatTextView eventName = rootView.findViewById(id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.tv_event_state_coming;
      AppCompatTextView stateComing = rootView.findViewById(id);
      if (stateComing == null) {
        break missingId;
      }

      id = R.id.tv_event_state_ended;
      AppCompatTextView stateEnded = rootView.findViewById(id);
      if (stateEnded == null) {
        break missingId;
      }

      id = R.id.tv_event_state_now;
      AppCompatTextView stateNow = rootView.findViewById(id);
      if (stateNow == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; otherwise
      // ClassCastException is thrown even with all nine children present.
      return new MessageEventsItemBinding((ConstraintLayout) rootView, date, eventBg, maskView,
          event, eventDate, eventName, stateComing, stateEnded, stateNow);
    }
    // Converts the id of the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
