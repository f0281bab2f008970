/*
 * Exposes the family creation screen's view tree as thirty-eight typed child fields plus the
 * ConstraintLayout root. bind searches the ids in alphabetical order of their names, from
 * btn_confirm to tv_text, and calls the constructor only once all thirty-eight are found.
 * Otherwise it throws a NullPointerException carrying the first missing id's resource name. Both
 * inflate overloads build the tree from the creation layout and pass its root to bind, so every
 * binding made through this class passes the same checks.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.frame.commonui.widget.ShadowLayout;
import com.calviren.misu.profile.R;

/**
 * View binding for {@code profile_family_activity_create}.
 */
public final class FamilyCreateBinding implements ViewBinding {
  /**
   * The layout's outer view, also returned by getRoot; bind gets it by casting the view it
   * receives, not by an id lookup.
   */
  @NonNull public final ConstraintLayout root;

  /**
   * Typed as LinearLayout, so callers set state or listeners on a layout container rather than on
   * a Button subclass.
   */
  @NonNull public final LinearLayout btnConfirm;

  @NonNull public final ConstraintLayout clFamilyAnnouncement;

  @NonNull public final ConstraintLayout clFamilyName;

  @NonNull public final ConstraintLayout clFamilyTaillight;

  @NonNull public final ConstraintLayout clHead;

  @NonNull public final ConstraintLayout clJoinSetting;

  @NonNull public final ConstraintLayout clTips;

  @NonNull public final EditText etFamilyAnnouncement;

  /**
   * Typed as TextView, while the other fields with the same prefix are EditText, so EditText-only
   * methods such as setSelection need a cast here.
   */
  @NonNull public final TextView etFamilyJoinSetting;

  @NonNull public final EditText etFamilyName;

  @NonNull public final EditText etFamilyTaillight;

  @NonNull public final ImageView ivAdd;

  /**
   * Field types must match the class the layout inflates for each id, because the generic
   * findViewById result is cast on assignment; a mismatch throws ClassCastException in bind.
   */
  @NonNull public final AppCompatImageView ivCamera;

  @NonNull public final ImageView ivCoin;

  @NonNull public final AppCompatImageView ivPlaceholder;

  @NonNull public final AppCompatImageView ivTaillight;

  @NonNull public final NetworkImageView nivLogo;

  @NonNull public final ScrollView scCreateFamily;

  @NonNull public final ShadowLayout slHead;

  @NonNull public final CommonTopBar topBar;

  @NonNull public final TextView tvAlertFamilyAnnouncementCircle;

  @NonNull public final TextView tvAnnouncementAlert;

  /**
   * The three count fields for name, announcement and taillight are AppCompatTextView, while their
   * neighbouring title and alert fields are plain TextView.
   */
  @NonNull public final AppCompatTextView tvFamilyAnnouncementNum;

  @NonNull public final TextView tvFamilyAnnouncementTitle;

  @NonNull public final TextView tvFamilyJoinSettingTitle;

  @NonNull public final AppCompatTextView tvFamilyNameNum;

  @NonNull public final TextView tvFamilyNameTitle;

  @NonNull public final AppCompatTextView tvFamilyTaillightNum;

  @NonNull public final TextView tvFamilyTaillightStar;

  @NonNull public final TextView tvFamilyTaillightTitle;

  @NonNull public final TextView tvNameAlert;

  @NonNull public final TextView tvNameAlertCircle;

  @NonNull public final TextView tvNameTip;

  @NonNull public final TextView tvTaillight;

  @NonNull public final TextView tvTaillightAlert;

  @NonNull public final TextView tvTaillightAlertCircle;

  @NonNull public final TextView tvTaillightTip;

  @NonNull public final TextView tvText;

  /**
   * Assigns each argument to the field of the same name with no null or type checks. Parameters
   * follow the same alphabetical id order that bind uses.
   */
  public FamilyCreateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnConfirm,
      @NonNull ConstraintLayout clFamilyAnnouncement, @NonNull ConstraintLayout clFamilyName,
      @NonNull ConstraintLayout clFamilyTaillight, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clJoinSetting, @NonNull ConstraintLayout clTips,
      @NonNull EditText etFamilyAnnouncement, @NonNull TextView etFamilyJoinSetting,
      @NonNull EditText etFamilyName, @NonNull EditText etFamilyTaillight, @NonNull ImageView ivAdd,
      @NonNull AppCompatImageView ivCamera, @NonNull ImageView ivCoin,
      @NonNull AppCompatImageView ivPlaceholder, @NonNull AppCompatImageView ivTaillight,
      @NonNull NetworkImageView nivLogo, @NonNull ScrollView scCreateFamily,
      @NonNull ShadowLayout slHead, @NonNull CommonTopBar topBar,
      @NonNull TextView tvAlertFamilyAnnouncementCircle, @NonNull TextView tvAnnouncementAlert,
      @NonNull AppCompatTextView tvFamilyAnnouncementNum,
      @NonNull TextView tvFamilyAnnouncementTitle, @NonNull TextView tvFamilyJoinSettingTitle,
      @NonNull AppCompatTextView tvFamilyNameNum, @NonNull TextView tvFamilyNameTitle,
      @NonNull AppCompatTextView tvFamilyTaillightNum, @NonNull TextView tvFamilyTaillightStar,
      @NonNull TextView tvFamilyTaillightTitle, @NonNull TextView tvNameAlert,
      @NonNull TextView tvNameAlertCircle, @NonNull TextView tvNameTip, @NonNull TextView tvTaillight,
      @NonNull TextView tvTaillightAlert, @NonNull TextView tvTaillightAlertCircle,
      @NonNull TextView tvTaillightTip, @NonNull TextView tvText) {
    this.root = rootView;
    this.btnConfirm = btnConfirm;
    this.clFamilyAnnouncement = clFamilyAnnouncement;
    this.clFamilyName = clFamilyName;
    this.clFamilyTaillight = clFamilyTaillight;
    this.clHead = clHead;
    this.clJoinSetting = clJoinSetting;
    this.clTips = clTips;
    this.etFamilyAnnouncement = etFamilyAnnouncement;
    this.etFamilyJoinSetting = etFamilyJoinSetting;
    this.etFamilyName = etFamilyName;
    this.etFamilyTaillight = etFamilyTaillight;
    this.ivAdd = ivAdd;
    this.ivCamera = ivCamera;
    this.ivCoin = ivCoin;
    this.ivPlaceholder = ivPlaceholder;
    this.ivTaillight = ivTaillight;
    this.nivLogo = nivLogo;
    this.scCreateFamily = scCreateFamily;
    this.slHead = slHead;
    this.topBar = topBar;
    this.tvAlertFamilyAnnouncementCircle = tvAlertFamilyAnnouncementCircle;
    this.tvAnnouncementAlert = tvAnnouncementAlert;
    this.tvFamilyAnnouncementNum = tvFamilyAnnouncementNum;
    this.tvFamilyAnnouncementTitle = tvFamilyAnnouncementTitle;
    this.tvFamilyJoinSettingTitle = tvFamilyJoinSettingTitle;
    this.tvFamilyNameNum = tvFamilyNameNum;
    this.tvFamilyNameTitle = tvFamilyNameTitle;
    this.tvFamilyTaillightNum = tvFamilyTaillightNum;
    this.tvFamilyTaillightStar = tvFamilyTaillightStar;
    this.tvFamilyTaillightTitle = tvFamilyTaillightTitle;
    this.tvNameAlert = tvNameAlert;
    this.tvNameAlertCircle = tvNameAlertCircle;
    this.tvNameTip = tvNameTip;
    this.tvTaillight = tvTaillight;
    this.tvTaillightAlert = tvTaillightAlert;
    this.tvTaillightAlertCircle = tvTaillightAlertCircle;
    this.tvTaillightTip = tvTaillightTip;
    this.tvText = tvText;
  }

  /**
   * Returns the stored ConstraintLayout, a narrower type than the View that ViewBinding declares,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Expects the layout's root, not a child: every id is searched from rootView downward, and the
   * cast at the end needs rootView itself to be a ConstraintLayout.
   */
  @NonNull
  public static FamilyCreateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // With thirty-eight lookups, only the first absent id in the sequence is reported; if both
      // cl_head and tv_text are missing, the message names cl_head and the later ids are never
      // searched.
      id = R.id.btn_confirm;
      LinearLayout btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_family_announcement;
      ConstraintLayout clFamilyAnnouncement = rootView.findViewById(id);
      if (clFamilyAnnouncement == null) {
        break missingId;
      }

      id = R.id.cl_family_name;
      ConstraintLayout clFamilyName = rootView.findViewById(id);
      if (clFamilyName == null) {
        break missingId;
      }

      id = R.id.cl_family_taillight;
      ConstraintLayout clFamilyTaillight = rootView.findViewById(id);
      if (clFamilyTaillight == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = rootView.findViewById(id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_join_setting;
      ConstraintLayout clJoinSetting = rootView.findViewById(id);
      if (clJoinSetting == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      ConstraintLayout clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.et_family_announcement;
      EditText etFamilyAnnouncement = rootView.findViewById(id);
      if (etFamilyAnnouncement == null) {
        break missingId;
      }

      // Read into a TextView variable, so the layout may declare any TextView subclass for
      // et_family_join_setting, EditText included.
      id = R.id.et_family_join_setting;
      TextView etFamilyJoinSetting = rootView.findViewById(id);
      if (etFamilyJoinSetting == null) {
        break missingId;
      }

      id = R.id.et_family_name;
      EditText etFamilyName = rootView.findViewById(id);
      if (etFamilyName == null) {
        break missingId;
      }

      id = R.id.et_family_taillight;
      EditText etFamilyTaillight = rootView.findViewById(id);
      if (etFamilyTaillight == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder = rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_taillight;
      AppCompatImageView ivTaillight = rootView.findViewById(id);
      if (ivTaillight == null) {
        break missingId;
      }

      // niv_logo comes after the iv_ ids because the order is by id name, not by field type or
      // position on screen.
      id = R.id.niv_logo;
      NetworkImageView nivLogo = rootView.findViewById(id);
      if (nivLogo == null) {
        break missingId;
      }

      id = R.id.sc_create_family;
      ScrollView scCreateFamily = rootView.findViewById(id);
      if (scCreateFamily == null) {
        break missingId;
      }

      id = R.id.sl_head;
      ShadowLayout slHead = rootView.findViewById(id);
      if (slHead == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_alert_family_announcement_circle;
      TextView tvAlertFamilyAnnouncementCircle = rootView.findViewById(id);
      if (tvAlertFamilyAnnouncementCircle == null) {
        break missingId;
      }

      id = R.id.tv_announcement_alert;
      TextView tvAnnouncementAlert = rootView.findViewById(id);
      if (tvAnnouncementAlert == null) {
        break missingId;
      }

      id = R.id.tv_family_announcement_num;
      AppCompatTextView tvFamilyAnnouncementNum = rootView.findViewById(id);
      if (tvFamilyAnnouncementNum == null) {
        break missingId;
      }

      id = R.id.tv_family_announcement_title;
      TextView tvFamilyAnnouncementTitle = rootView.findViewById(id);
      if (tvFamilyAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.tv_family_join_setting_title;
      TextView tvFamilyJoinSettingTitle = rootView.findViewById(id);
      if (tvFamilyJoinSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_family_name_num;
      AppCompatTextView tvFamilyNameNum = rootView.findViewById(id);
      if (tvFamilyNameNum == null) {
        break missingId;
      }

      id = R.id.tv_family_name_title;
      TextView tvFamilyNameTitle = rootView.findViewById(id);
      if (tvFamilyNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_family_taillight_num;
      AppCompatTextView tvFamilyTaillightNum = rootView.findViewById(id);
      if (tvFamilyTaillightNum == null) {
        break missingId;
      }

      id = R.id.tv_family_taillight_star;
      TextView tvFamilyTaillightStar = rootView.findViewById(id);
      if (tvFamilyTaillightStar == null) {
        break missingId;
      }

      id = R.id.tv_family_taillight_title;
      TextView tvFamilyTaillightTitle = rootView.findViewById(id);
      if (tvFamilyTaillightTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_alert;
      TextView tvNameAlert = rootView.findViewById(id);
      if (tvNameAlert == null) {
        break missingId;
      }

      id = R.id.tv_name_alert_circle;
      TextView tvNameAlertCircle = rootView.findViewById(id);
      if (tvNameAlertCircle == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = rootView.findViewById(id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_taillight;
      TextView tvTaillight = rootView.findViewById(id);
      if (tvTaillight == null) {
        break missingId;
      }

      id = R.id.tv_taillight_alert;
      TextView tvTaillightAlert = rootView.findViewById(id);
      if (tvTaillightAlert == null) {
        break missingId;
      }

      id = R.id.tv_taillight_alert_circle;
      TextView tvTaillightAlertCircle = rootView.findViewById(id);
      if (tvTaillightAlertCircle == null) {
        break missingId;
      }

      id = R.id.tv_taillight_tip;
      TextView tvTaillightTip = rootView.findViewById(id);
      if (tvTaillightTip == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Every local is non-null here. Since many parameters share a type, especially the TextView
      // ones, swapping two arguments would still compile but wire fields to the wrong views.
      return new FamilyCreateBinding((ConstraintLayout) rootView, btnConfirm,
          clFamilyAnnouncement, clFamilyName, clFamilyTaillight, clHead, clJoinSetting, clTips,
          etFamilyAnnouncement, etFamilyJoinSetting, etFamilyName, etFamilyTaillight, ivAdd,
          ivCamera, ivCoin, ivPlaceholder, ivTaillight, nivLogo, scCreateFamily, slHead, topBar,
          tvAlertFamilyAnnouncementCircle, tvAnnouncementAlert, tvFamilyAnnouncementNum,
          tvFamilyAnnouncementTitle, tvFamilyJoinSettingTitle, tvFamilyNameNum, tvFamilyNameTitle,
          tvFamilyTaillightNum, tvFamilyTaillightStar, tvFamilyTaillightTitle, tvNameAlert,
          tvNameAlertCircle, tvNameTip, tvTaillight, tvTaillightAlert, tvTaillightAlertCircle,
          tvTaillightTip, tvText);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as one ending in
    // id/tv_text; if the resources hold no name for that id, it throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * has no parent until the caller adds it.
   */
  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater builds layout params for parent but does not add the view; the next
    // step adds it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.profile_family_activity_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root may
    // already be attached to parent.
    return bind(root);
  }
}
