/*
 * Wraps the status tree inflated from party_item_party_detail_status: a ConstraintLayout root
 * holding one PartyView with id party_view. inflate creates the tree and calls bind, which finds
 * that child or throws an exception naming its id. Any other tree that holds a party_view under a
 * ConstraintLayout root also binds.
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

public final class PartyDetailStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public PartyDetailStatusBinding(@NonNull ConstraintLayout rootView,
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
  public static PartyDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached so that the inflater returns the layout root that bind expects. The
    // optional addView then attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.party_item_party_detail_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDetailStatusBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.party_view;
      // The lookup searches the root and all its descendants, so the PartyView may sit at any
      // depth. A view with this id of another class throws ClassCastException on assignment.
      PartyView partyView = rootView.findViewById(id);
      if (partyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new PartyDetailStatusBinding((ConstraintLayout) rootView, partyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
