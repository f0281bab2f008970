/*
 * Holds typed references to the views of the party item layout, whose ConstraintLayout root wraps
 * a single PartyView. Callers either use inflate, which creates the view tree and passes it to
 * bind, or call bind on a view already inflated from this layout. Either way, bind looks up the
 * child by id, and the instance does not change after that.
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

public final class PartyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public PartyItemBinding(@NonNull ConstraintLayout rootView, @NonNull PartyView partyView) {
    this.rootView = rootView;
    this.partyView = partyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent can still supply layout params, then adds the view by
    // hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.party_item_party_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.party_view;
      PartyView partyView = rootView.findViewById(id);
      if (partyView == null) {
        break missingId;
      }

      return new PartyItemBinding((ConstraintLayout) rootView, partyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
