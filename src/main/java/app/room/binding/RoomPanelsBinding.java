/*
 * Holds the views of a panel layout: a bottom ConstraintLayout, a divider, a fragment container
 * and two included sub-layouts. bind finds each view by id. For the two included roots it also
 * calls GiftInstructionRollBinding.bind and MicMembersBinding.bind and stores the nested bindings
 * they return, so callers reach those inner views through them. There is no inflate, so an
 * existing root must be passed in.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomPanelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  /**
   * Kept as a plain View, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View hDivideLine;

  /**
   * Stores a binding object, not a view; the included views are reached through it.
   */
  @NonNull
  public final GiftInstructionRollBinding headerPanel;

  @NonNull
  public final MicMembersBinding micOnMembersSelector;

  @NonNull
  public final FragmentContainerView sendGiftPanelFcv;

  public RoomPanelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull View hDivideLine,
      @NonNull GiftInstructionRollBinding headerPanel,
      @NonNull MicMembersBinding micOnMembersSelector,
      @NonNull FragmentContainerView sendGiftPanelFcv) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.hDivideLine = hDivideLine;
    this.headerPanel = headerPanel;
    this.micOnMembersSelector = micOnMembersSelector;
    this.sendGiftPanelFcv = sendGiftPanelFcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPanelsBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.h_divide_line;
      View hDivideLine = rootView.findViewById(id);
      if (hDivideLine == null) {
        break missingId;
      }

      id = R.id.header_panel;
      // Looked up as a plain View, since only the nested bind needs its inner structure; this null
      // check covers header_panel itself, and its contents are left to
      // GiftInstructionRollBinding.bind.
      View headerPanel = rootView.findViewById(id);
      if (headerPanel == null) {
        break missingId;
      }
      GiftInstructionRollBinding binding_headerPanel = GiftInstructionRollBinding.bind(headerPanel);

      id = R.id.mic_on_members_selector;
      View micOnMembersSelector = rootView.findViewById(id);
      if (micOnMembersSelector == null) {
        break missingId;
      }
      // Same pattern as the header: the found view is handed to the nested bind, and the result is
      // stored instead of the raw view.
      MicMembersBinding binding_micOnMembersSelector = MicMembersBinding.bind(micOnMembersSelector);

      id = R.id.send_gift_panel_fcv;
      // bind only finds the container; it does not add any fragment to it.
      FragmentContainerView sendGiftPanelFcv = rootView.findViewById(id);
      if (sendGiftPanelFcv == null) {
        break missingId;
      }

      return new RoomPanelsBinding((ConstraintLayout) rootView, bottomPanel, hDivideLine,
          binding_headerPanel, binding_micOnMembersSelector, sendGiftPanelFcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
