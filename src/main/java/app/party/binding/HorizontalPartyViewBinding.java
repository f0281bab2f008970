/*
 * Wraps a ConstraintLayout root and its single PartyView child so callers can reach that child
 * without searching for it. inflate builds the tree from party_item_horizontal_party_view and
 * hands the new root to bind. bind finds the child by id, or throws an exception that names the id
 * when the child is absent.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.party.R;
import com.calviren.misu.party.view.PartyView;

public final class HorizontalPartyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public HorizontalPartyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PartyView partyView) {
    this.rootView = rootView;
    this.partyView = partyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalPartyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the new root here, because attaching is done
    // by the separate addView call. Passing true for attachToParent therefore needs a non-null
    // parent. Inflating unattached also makes inflate return the new root rather than the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.party_item_horizontal_party_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Receives the inflated root, which is also what getRoot later returns, never the parent.
    return bind(root);
  }

  @NonNull
  public static HorizontalPartyViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.party_view;
      PartyView partyView = rootView.findViewById(id);
      if (partyView == null) {
        break missingId;
      }

      // A root whose type is not ConstraintLayout throws ClassCastException at this cast.
      return new HorizontalPartyViewBinding((ConstraintLayout) rootView, partyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
