/*
 * Binds the search screen layout to final typed fields: room and user RecyclerViews with their
 * title text views, a search EditText with clear and search buttons, a CommonEmptyErrorView and
 * the enclosing ConstraintLayouts. The one-argument inflate delegates to the three-argument one
 * with no parent. That one inflates the layout resource and passes the root to bind. bind finds
 * the eleven children by id and throws if any is missing. A holder built this way keeps the same
 * views for its lifetime.
 */
package j.m.c.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.search.R;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from btn_clear. Field and id names also differ for searchButton (btn_search),
   * searchLayout (cl_search) and topLayout (cl_top).
   */
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final EditText etSearch;

  /**
   * Bound from the view with id iv_arrow, so look for that id in the layout, not a name matching
   * arrowIcon.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final AppCompatTextView roomTitle;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final AppCompatTextView userTitle;

  public SearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearButton,
      @NonNull AppCompatImageView searchButton, @NonNull ConstraintLayout searchLayout,
      @NonNull ConstraintLayout topLayout, @NonNull CommonEmptyErrorView emptyView,
      @NonNull EditText etSearch, @NonNull ImageView arrowIcon, @NonNull RecyclerView roomList,
      @NonNull AppCompatTextView roomTitle, @NonNull RecyclerView userList,
      @NonNull AppCompatTextView userTitle) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.searchLayout = searchLayout;
    this.topLayout = topLayout;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.arrowIcon = arrowIcon;
    this.roomList = roomList;
    this.roomTitle = roomTitle;
    this.userList = userList;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so layout_ attributes
    // on the root element of the layout are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of by the inflater. Inflating with attach set to
    // true would return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.search_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching. When a lookup returns null, the break
    // leaves the failing id behind for the message, and the first missing view in this order is
    // the one reported.
    int id;
    missingId: {
      id = R.id.btn_clear;
      ImageView clearButton = (ImageView) rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatImageView searchButton = (AppCompatImageView) rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout searchLayout = (ConstraintLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout topLayout = (ConstraintLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = (CommonEmptyErrorView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.room_list;
      RecyclerView roomList = (RecyclerView) rootView.findViewById(id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.room_title;
      AppCompatTextView roomTitle = (AppCompatTextView) rootView.findViewById(id);
      if (roomTitle == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = (RecyclerView) rootView.findViewById(id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.user_title;
      AppCompatTextView userTitle = (AppCompatTextView) rootView.findViewById(id);
      if (userTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SearchActivityBinding((ConstraintLayout) rootView, clearButton, searchButton,
          searchLayout, topLayout, emptyView, etSearch, ivArrow, roomList, roomTitle, userList,
          userTitle);
    }
    // getResourceName gives a name such as package:id/et_search when et_search is the missing
    // view. The NullPointerException carries that name so the layout at fault can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
