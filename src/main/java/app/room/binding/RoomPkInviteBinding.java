/*
 * Binds the room_activity_pk_invite layout: a top bar, a search row with edit field and icons, a
 * small title area, a list and an empty-state container. Two inflate overloads build the tree and
 * hand it to bind. Callers with a tree can call bind directly. bind resolves ten children by ID in
 * a fixed order and throws naming the first one missing. Some fields take names that differ from
 * their IDs, so the ID-to-field mapping is given where they differ.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.room.R;

public final class RoomPkInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the ID change_ll.
   */
  @NonNull
  public final LinearLayoutCompat changeLayout;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayoutCompat emptyLl;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Filled from the ID refresh_iv.
   */
  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView searchIv;

  /**
   * Filled from the ID search_title_tv.
   */
  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final ConstraintLayout smallTitleCl;

  @NonNull
  public final CommonTopBar topBar;

  public RoomPkInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat changeLayout, @NonNull ImageView clearIv, @NonNull EditText edit,
      @NonNull LinearLayoutCompat emptyLl, @NonNull RecyclerView recycler,
      @NonNull ImageView refreshIcon, @NonNull ImageView searchIv, @NonNull TextView searchTitle,
      @NonNull ConstraintLayout smallTitleCl, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.changeLayout = changeLayout;
    this.clearIv = clearIv;
    this.edit = edit;
    this.emptyLl = emptyLl;
    this.recycler = recycler;
    this.refreshIcon = refreshIcon;
    this.searchIv = searchIv;
    this.searchTitle = searchTitle;
    this.smallTitleCl = smallTitleCl;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not apply the root element's layout_ attributes, and
   * nothing is attached.
   */
  @NonNull
  public static RoomPkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done just below and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.room_activity_pk_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are tried in the order shown. If clear_iv and top_bar are both absent, only clear_iv
      // is named.
      id = R.id.change_ll;
      LinearLayoutCompat changeLl = rootView.findViewById(id);
      if (changeLl == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      ImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      LinearLayoutCompat emptyLl = rootView.findViewById(id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = rootView.findViewById(id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_title_tv;
      TextView searchTitleTv = rootView.findViewById(id);
      if (searchTitleTv == null) {
        break missingId;
      }

      id = R.id.small_title_cl;
      ConstraintLayout smallTitleCl = rootView.findViewById(id);
      if (smallTitleCl == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Locals are passed in constructor order, for example changeLl into changeLayout and
      // searchTitleTv into searchTitle.
      return new RoomPkInviteBinding((ConstraintLayout) rootView, changeLl, clearIv, edit, emptyLl,
          recycler, refreshIv, searchIv, searchTitleTv, smallTitleCl, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
