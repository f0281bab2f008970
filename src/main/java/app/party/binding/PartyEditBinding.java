/*
 * Holds typed references to the party edit form. It covers theme and description inputs with their
 * count labels, a type area with tags, start time and duration rows with arrows, divider lines, a
 * remind icon, a next button and the top bar. inflate loads the edit layout and hands the root to
 * bind. bind resolves 29 ids in sequence and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. Several fields are named unlike
 * their ids, so the argument order in bind, not the field name, decides which view a field holds.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.frame.commonui.widget.tags.TagsLayout;
import com.calviren.misu.party.R;

/**
 * Fields are public and final, so callers read views directly and cannot reseat them. The binding
 * keeps plain references and does not follow later changes to the tree.
 */
public final class PartyEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id btn_next, which bind looks up as a CommonButton.
   */
  @NonNull
  public final CommonButton tvNext;

  @NonNull
  public final ConstraintLayout clActivityDescTitle;

  @NonNull
  public final ConstraintLayout clActivityThemeTitle;

  @NonNull
  public final ConstraintLayout clActivityTypeTitle;

  /**
   * Filled from cl_duration; likewise layoutStartTime comes from cl_start_time.
   */
  @NonNull
  public final ConstraintLayout layoutDuration;

  @NonNull
  public final ConstraintLayout clOnlyEditOnce;

  @NonNull
  public final ConstraintLayout layoutStartTime;

  @NonNull
  public final AppCompatTextView durationTitle;

  @NonNull
  public final EditText etActivityDesc;

  @NonNull
  public final EditText etActivityTheme;

  @NonNull
  public final FrameLayout flActivityType;

  @NonNull
  public final ImageView ivDurationArrow;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final ImageView ivStartTimeArrow;

  /**
   * line1 to line3 take the views with ids line1 to line3 one for one. The view with id line4 goes
   * to vActivityTypeDivider, not to a field named after a line.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Set from id line4; only its position in the constructor call ties it to this name.
   */
  @NonNull
  public final View vActivityTypeDivider;

  @NonNull
  public final AppCompatTextView startTimeTitle;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvActivityDescTitle;

  @NonNull
  public final AppCompatTextView tvActivityThemeTitle;

  @NonNull
  public final AppCompatTextView tvActivityTypeTitle;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvEditDescNum;

  @NonNull
  public final AppCompatTextView tvEditThemeNum;

  @NonNull
  public final AppCompatTextView tvStartTime;

  /**
   * Set from id view_space, the last of the 29 lookups.
   */
  @NonNull
  public final View vActivityTypeSpace;

  /**
   * Parameters are positional and many share a type, so swapping two ConstraintLayout or
   * AppCompatTextView arguments still compiles. The argument order used by bind defines which view
   * lands in which field.
   */
  public PartyEditBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton tvNext,
      @NonNull ConstraintLayout clActivityDescTitle,
      @NonNull ConstraintLayout clActivityThemeTitle,
      @NonNull ConstraintLayout clActivityTypeTitle, @NonNull ConstraintLayout layoutDuration,
      @NonNull ConstraintLayout clOnlyEditOnce, @NonNull ConstraintLayout layoutStartTime,
      @NonNull AppCompatTextView durationTitle, @NonNull EditText etActivityDesc,
      @NonNull EditText etActivityTheme, @NonNull FrameLayout flActivityType,
      @NonNull ImageView ivDurationArrow, @NonNull ImageView ivRemind,
      @NonNull ImageView ivStartTimeArrow, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View vActivityTypeDivider, @NonNull AppCompatTextView startTimeTitle,
      @NonNull TagsLayout tagsLayout, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvActivityDescTitle,
      @NonNull AppCompatTextView tvActivityThemeTitle,
      @NonNull AppCompatTextView tvActivityTypeTitle, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvEditDescNum, @NonNull AppCompatTextView tvEditThemeNum,
      @NonNull AppCompatTextView tvStartTime, @NonNull View vActivityTypeSpace) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.clActivityDescTitle = clActivityDescTitle;
    this.clActivityThemeTitle = clActivityThemeTitle;
    this.clActivityTypeTitle = clActivityTypeTitle;
    this.layoutDuration = layoutDuration;
    this.clOnlyEditOnce = clOnlyEditOnce;
    this.layoutStartTime = layoutStartTime;
    this.durationTitle = durationTitle;
    this.etActivityDesc = etActivityDesc;
    this.etActivityTheme = etActivityTheme;
    this.flActivityType = flActivityType;
    this.ivDurationArrow = ivDurationArrow;
    this.ivRemind = ivRemind;
    this.ivStartTimeArrow = ivStartTimeArrow;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.vActivityTypeDivider = vActivityTypeDivider;
    this.startTimeTitle = startTimeTitle;
    this.tagsLayout = tagsLayout;
    this.topBar = topBar;
    this.tvActivityDescTitle = tvActivityDescTitle;
    this.tvActivityThemeTitle = tvActivityThemeTitle;
    this.tvActivityTypeTitle = tvActivityTypeTitle;
    this.tvDuration = tvDuration;
    this.tvEditDescNum = tvEditDescNum;
    this.tvEditThemeNum = tvEditThemeNum;
    this.tvStartTime = tvStartTime;
    this.vActivityTypeSpace = vActivityTypeSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root: no parent and no attachment, so the root carries no layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by hand. This way the inflated
    // root reaches bind, not the parent that an attaching inflate returns. With attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.party_activity_edit_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step assigns id before its lookup, so on break id names the failed view. For example,
    // if et_activity_theme is absent, the first nine lookups succeed and the tenth breaks out. The
    // message then names et_activity_theme, and no later id is checked.
    missingId: {
      id = R.id.btn_next;
      CommonButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_activity_desc_title;
      ConstraintLayout clActivityDescTitle = rootView.findViewById(id);
      if (clActivityDescTitle == null) {
        break missingId;
      }

      id = R.id.cl_activity_theme_title;
      ConstraintLayout clActivityThemeTitle = rootView.findViewById(id);
      if (clActivityThemeTitle == null) {
        break missingId;
      }

      id = R.id.cl_activity_type_title;
      ConstraintLayout clActivityTypeTitle = rootView.findViewById(id);
      if (clActivityTypeTitle == null) {
        break missingId;
      }

      id = R.id.cl_duration;
      ConstraintLayout clDuration = rootView.findViewById(id);
      if (clDuration == null) {
        break missingId;
      }

      id = R.id.cl_only_edit_once;
      ConstraintLayout clOnlyEditOnce = rootView.findViewById(id);
      if (clOnlyEditOnce == null) {
        break missingId;
      }

      id = R.id.cl_start_time;
      ConstraintLayout clStartTime = rootView.findViewById(id);
      if (clStartTime == null) {
        break missingId;
      }

      id = R.id.duration_title;
      AppCompatTextView durationTitle = rootView.findViewById(id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.et_activity_desc;
      EditText etActivityDesc = rootView.findViewById(id);
      if (etActivityDesc == null) {
        break missingId;
      }

      id = R.id.et_activity_theme;
      EditText etActivityTheme = rootView.findViewById(id);
      if (etActivityTheme == null) {
        break missingId;
      }

      id = R.id.fl_activity_type;
      FrameLayout flActivityType = rootView.findViewById(id);
      if (flActivityType == null) {
        break missingId;
      }

      id = R.id.iv_duration_right_arrow;
      ImageView ivDurationArrow = rootView.findViewById(id);
      if (ivDurationArrow == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      ImageView ivRemind = rootView.findViewById(id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.iv_start_time_right_arrow;
      ImageView ivStartTimeArrow = rootView.findViewById(id);
      if (ivStartTimeArrow == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 to line4 are looked up as plain View, so a view of any class with those ids passes.
      // The typed lookups elsewhere cast on assignment and throw ClassCastException if the id
      // belongs to a different kind of view.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      // line4 is required as well: its absence aborts bind even though no field is named line4.
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.start_time_title;
      AppCompatTextView startTimeTitle = rootView.findViewById(id);
      if (startTimeTitle == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_desc_title;
      AppCompatTextView tvActivityDescTitle = rootView.findViewById(id);
      if (tvActivityDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_theme_title;
      AppCompatTextView tvActivityThemeTitle = rootView.findViewById(id);
      if (tvActivityThemeTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_type_title;
      AppCompatTextView tvActivityTypeTitle = rootView.findViewById(id);
      if (tvActivityTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_edit_desc_num;
      AppCompatTextView tvEditDescNum = rootView.findViewById(id);
      if (tvEditDescNum == null) {
        break missingId;
      }

      id = R.id.tv_edit_theme_num;
      AppCompatTextView tvEditThemeNum = rootView.findViewById(id);
      if (tvEditThemeNum == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // In this call line4 falls into the vActivityTypeDivider slot and viewSpace into
      // vActivityTypeSpace. The root cast requires the layout root to be a ConstraintLayout.
      return new PartyEditBinding((ConstraintLayout) rootView, btnNext, clActivityDescTitle,
          clActivityThemeTitle, clActivityTypeTitle, clDuration, clOnlyEditOnce, clStartTime,
          durationTitle, etActivityDesc, etActivityTheme, flActivityType, ivDurationArrow, ivRemind,
          ivStartTimeArrow, line1, line2, line3, line4, startTimeTitle, tagsLayout, topBar,
          tvActivityDescTitle, tvActivityThemeTitle, tvActivityTypeTitle, tvDuration, tvEditDescNum,
          tvEditThemeNum, tvStartTime, viewSpace);
    }
    // getResourceName returns the package-qualified name in package:type/entry form, so the
    // message identifies the id even when it comes from another module.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so a caller never holds a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
