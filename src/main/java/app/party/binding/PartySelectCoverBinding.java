/*
 * Binds the cover selection screen from party_activity_select_party_cover: a top bar, a finish
 * button, a notify-fans text view, a banner area with its title, status and arrow, a divider line,
 * a PartyView, a cover RecyclerView and a section title. inflate creates the tree, optionally
 * attaches it and then calls bind. bind resolves eleven children in a fixed order and fails on the
 * first missing one. Every child is held in a final field, so the binding never re-searches the
 * tree.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.party.R;
import com.calviren.misu.party.view.PartyView;

public final class PartySelectCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnFinish;

  @NonNull
  public final AppCompatTextView btnNotifyFans;

  /**
   * This is a second ConstraintLayout found by its own id and is separate from rootView. Children
   * inside it are still found, because bind searches from the root through every descendant.
   */
  @NonNull
  public final ConstraintLayout clSelectBanner;

  @NonNull
  public final ImageView ivStartTimeRightArrow;

  @NonNull
  public final View line1;

  @NonNull
  public final PartyView partyView;

  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvBannerUploadStatus;

  @NonNull
  public final AppCompatTextView tvBannerUploadTitle;

  @NonNull
  public final AppCompatTextView tvSelectPartyCoverTitle;

  public PartySelectCoverBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnFinish,
      @NonNull AppCompatTextView btnNotifyFans, @NonNull ConstraintLayout clSelectBanner,
      @NonNull ImageView ivStartTimeRightArrow, @NonNull View line1, @NonNull PartyView partyView,
      @NonNull RecyclerView rvCover, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvBannerUploadStatus,
      @NonNull AppCompatTextView tvBannerUploadTitle,
      @NonNull AppCompatTextView tvSelectPartyCoverTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNotifyFans = btnNotifyFans;
    this.clSelectBanner = clSelectBanner;
    this.ivStartTimeRightArrow = ivStartTimeRightArrow;
    this.line1 = line1;
    this.partyView = partyView;
    this.rvCover = rvCover;
    this.topBar = topBar;
    this.tvBannerUploadStatus = tvBannerUploadStatus;
    this.tvBannerUploadTitle = tvBannerUploadTitle;
    this.tvSelectPartyCoverTitle = tvSelectPartyCoverTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated layout root, never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static PartySelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached. Layout parameters from the root's
    // layout_ attributes are therefore not applied until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartySelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout's own root, which is what bind
    // must receive. Attachment follows below only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.party_activity_select_party_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartySelectCoverBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The order is btn_finish, btn_notify_fans, cl_select_banner, iv_start_time_right_arrow,
    // line1, party_view, rv_cover, top_bar, tv_banner_upload_status, tv_banner_upload_title,
    // tv_select_party_cover_title. Suppose only top_bar and tv_banner_upload_title are missing.
    // The block then exits at the eighth lookup, so the message names top_bar, and the last three
    // ids are never searched.
    missingId: {
      id = R.id.btn_finish;
      // Each result is cast on assignment. A view with this id that is not a CommonButton throws
      // ClassCastException, and so does any later id whose view has the wrong class.
      CommonButton btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_notify_fans;
      AppCompatTextView btnNotifyFans = rootView.findViewById(id);
      if (btnNotifyFans == null) {
        break missingId;
      }

      id = R.id.cl_select_banner;
      ConstraintLayout clSelectBanner = rootView.findViewById(id);
      if (clSelectBanner == null) {
        break missingId;
      }

      id = R.id.iv_start_time_right_arrow;
      ImageView ivStartTimeRightArrow = rootView.findViewById(id);
      if (ivStartTimeRightArrow == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 is typed as a plain View, so any view with this id is accepted.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.party_view;
      PartyView partyView = rootView.findViewById(id);
      if (partyView == null) {
        break missingId;
      }

      id = R.id.rv_cover;
      RecyclerView rvCover = rootView.findViewById(id);
      if (rvCover == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_banner_upload_status;
      AppCompatTextView tvBannerUploadStatus = rootView.findViewById(id);
      if (tvBannerUploadStatus == null) {
        break missingId;
      }

      id = R.id.tv_banner_upload_title;
      AppCompatTextView tvBannerUploadTitle = rootView.findViewById(id);
      if (tvBannerUploadTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_party_cover_title;
      AppCompatTextView tvSelectPartyCoverTitle = rootView.findViewById(id);
      if (tvSelectPartyCoverTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new PartySelectCoverBinding((ConstraintLayout) rootView, btnFinish, btnNotifyFans,
          clSelectBanner, ivStartTimeRightArrow, line1, partyView, rvCover, topBar,
          tvBannerUploadStatus, tvBannerUploadTitle, tvSelectPartyCoverTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
