/*
 * Binds a gender selection screen. It has male and female option groups, each with an icon, a
 * checked icon, a label, an image container and a click area. It also has country and language
 * rows with their dividers, a title, a tip, a close icon and a finish control, all under a
 * ConstraintLayout root. bind takes an already inflated root and resolves the 23 child views one
 * by one, in the order the fields are declared. It returns them in a holder of final fields, and
 * the first absent id stops the lookups and is reported by resource name.
 */
package account.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.account.R;

public final class GenderSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView chooseCountryText;

  @NonNull
  public final AppCompatTextView chooseGenderTitle;

  @NonNull
  public final AppCompatTextView chooseLanguageText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * countryLayout and languageLayout are ConstraintLayouts found by id within root, and they are
   * held apart from root itself.
   */
  @NonNull
  public final ConstraintLayout countryLayout;

  @NonNull
  public final TextView countryNameText;

  /**
   * divider and languageDivider are plain Views, so any view class at div and div_language
   * satisfies their lookups.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View languageDivider;

  @NonNull
  public final ImageView femaleCheckedIcon;

  /**
   * femaleClickArea and maleClickArea are held as plain Views, separate from the image layouts and
   * texts beside them, and any view class at their ids is accepted.
   */
  @NonNull
  public final View femaleClickArea;

  @NonNull
  public final ConstraintLayout femaleImageLayout;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final AppCompatTextView femaleText;

  /**
   * finishButton is an AppCompatTextView, not a Button, so finish_btn must resolve to that class
   * or a subclass, or its lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView finishButton;

  /**
   * flagText is a plain TextView, unlike the AppCompatTextView fields, so flag_tv only needs to
   * resolve to some TextView.
   */
  @NonNull
  public final TextView flagText;

  @NonNull
  public final AppCompatTextView genderModifyTip;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final TextView languageNameText;

  @NonNull
  public final ImageView maleCheckedIcon;

  @NonNull
  public final View maleClickArea;

  @NonNull
  public final ConstraintLayout maleImageLayout;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final AppCompatTextView maleText;

  /**
   * Takes the 24 views in the same order as the field declarations and bind's lookups. Seven
   * parameters share the AppCompatTextView type, so swapping two of them still compiles but wires
   * the wrong view to a field.
   */
  public GenderSelectBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView chooseCountryText, @NonNull AppCompatTextView chooseGenderTitle,
      @NonNull AppCompatTextView chooseLanguageText, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout countryLayout, @NonNull TextView countryNameText,
      @NonNull View divider, @NonNull View languageDivider, @NonNull ImageView femaleCheckedIcon,
      @NonNull View femaleClickArea, @NonNull ConstraintLayout femaleImageLayout,
      @NonNull ImageView femaleIcon, @NonNull AppCompatTextView femaleText,
      @NonNull AppCompatTextView finishButton, @NonNull TextView flagText,
      @NonNull AppCompatTextView genderModifyTip, @NonNull ConstraintLayout languageLayout,
      @NonNull TextView languageNameText, @NonNull ImageView maleCheckedIcon,
      @NonNull View maleClickArea, @NonNull ConstraintLayout maleImageLayout,
      @NonNull ImageView maleIcon, @NonNull AppCompatTextView maleText) {
    this.root = root;
    this.chooseCountryText = chooseCountryText;
    this.chooseGenderTitle = chooseGenderTitle;
    this.chooseLanguageText = chooseLanguageText;
    this.closeIcon = closeIcon;
    this.countryLayout = countryLayout;
    this.countryNameText = countryNameText;
    this.divider = divider;
    this.languageDivider = languageDivider;
    this.femaleCheckedIcon = femaleCheckedIcon;
    this.femaleClickArea = femaleClickArea;
    this.femaleImageLayout = femaleImageLayout;
    this.femaleIcon = femaleIcon;
    this.femaleText = femaleText;
    this.finishButton = finishButton;
    this.flagText = flagText;
    this.genderModifyTip = genderModifyTip;
    this.languageLayout = languageLayout;
    this.languageNameText = languageNameText;
    this.maleCheckedIcon = maleCheckedIcon;
    this.maleClickArea = maleClickArea;
    this.maleImageLayout = maleImageLayout;
    this.maleIcon = maleIcon;
    this.maleText = maleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return root;
  }

  @NonNull
  public static GenderSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // With 23 sequential checks, only the first gap can be seen at a time. If both flag_tv and
    // male_iv were missing, the message names flag_tv, and male_iv would be reported only once
    // flag_tv is present.
    missingId: {
      AppCompatTextView chooseCountryText;
      id = R.id.choose_country_tv;
      chooseCountryText = rootView.findViewById(id);
      if (chooseCountryText == null) {
        break missingId;
      }

      AppCompatTextView chooseGenderTitle;
      id = R.id.choose_gender_title;
      chooseGenderTitle = rootView.findViewById(id);
      if (chooseGenderTitle == null) {
        break missingId;
      }

      AppCompatTextView chooseLanguageText;
      id = R.id.choose_language_tv;
      chooseLanguageText = rootView.findViewById(id);
      if (chooseLanguageText == null) {
        break missingId;
      }

      ImageView closeIcon;
      // closeIcon is declared as ImageView, so the view at close_tv must be an ImageView or a
      // subclass. Any other class there throws ClassCastException on this assignment rather than
      // being reported missing.
      id = R.id.close_tv;
      closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      ConstraintLayout countryLayout;
      id = R.id.country_cl;
      countryLayout = rootView.findViewById(id);
      if (countryLayout == null) {
        break missingId;
      }

      TextView countryNameText;
      id = R.id.country_name_tv;
      countryNameText = rootView.findViewById(id);
      if (countryNameText == null) {
        break missingId;
      }

      View divider;
      id = R.id.div;
      divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      View languageDivider;
      id = R.id.div_language;
      languageDivider = rootView.findViewById(id);
      if (languageDivider == null) {
        break missingId;
      }

      ImageView femaleCheckedIcon;
      id = R.id.female_checked_iv;
      femaleCheckedIcon = rootView.findViewById(id);
      if (femaleCheckedIcon == null) {
        break missingId;
      }

      View femaleClickArea;
      id = R.id.female_click_area;
      femaleClickArea = rootView.findViewById(id);
      if (femaleClickArea == null) {
        break missingId;
      }

      ConstraintLayout femaleImageLayout;
      id = R.id.female_image_cl;
      femaleImageLayout = rootView.findViewById(id);
      if (femaleImageLayout == null) {
        break missingId;
      }

      ImageView femaleIcon;
      id = R.id.female_iv;
      femaleIcon = rootView.findViewById(id);
      if (femaleIcon == null) {
        break missingId;
      }

      AppCompatTextView femaleText;
      id = R.id.female_tv;
      femaleText = rootView.findViewById(id);
      if (femaleText == null) {
        break missingId;
      }

      AppCompatTextView finishButton;
      id = R.id.finish_btn;
      finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      TextView flagText;
      id = R.id.flag_tv;
      flagText = rootView.findViewById(id);
      if (flagText == null) {
        break missingId;
      }

      AppCompatTextView genderModifyTip;
      id = R.id.gender_modify_tip;
      genderModifyTip = rootView.findViewById(id);
      if (genderModifyTip == null) {
        break missingId;
      }

      ConstraintLayout languageLayout;
      id = R.id.language_cl;
      languageLayout = rootView.findViewById(id);
      if (languageLayout == null) {
        break missingId;
      }

      TextView languageNameText;
      id = R.id.language_name_tv;
      languageNameText = rootView.findViewById(id);
      if (languageNameText == null) {
        break missingId;
      }

      ImageView maleCheckedIcon;
      id = R.id.male_checked_iv;
      maleCheckedIcon = rootView.findViewById(id);
      if (maleCheckedIcon == null) {
        break missingId;
      }

      View maleClickArea;
      id = R.id.male_click_area;
      maleClickArea = rootView.findViewById(id);
      if (maleClickArea == null) {
        break missingId;
      }

      ConstraintLayout maleImageLayout;
      id = R.id.male_image_cl;
      maleImageLayout = rootView.findViewById(id);
      if (maleImageLayout == null) {
        break missingId;
      }

      ImageView maleIcon;
      id = R.id.male_iv;
      maleIcon = rootView.findViewById(id);
      if (maleIcon == null) {
        break missingId;
      }

      AppCompatTextView maleText;
      id = R.id.male_tv;
      maleText = rootView.findViewById(id);
      if (maleText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root is cast to
      // ConstraintLayout only after all 23 lookups pass, so a root of another class fails here
      // with ClassCastException.
      return new GenderSelectBinding((ConstraintLayout) rootView, chooseCountryText,
          chooseGenderTitle, chooseLanguageText, closeIcon, countryLayout, countryNameText, divider,
          languageDivider, femaleCheckedIcon, femaleClickArea, femaleImageLayout, femaleIcon,
          femaleText, finishButton, flagText, genderModifyTip, languageLayout, languageNameText,
          maleCheckedIcon, maleClickArea, maleImageLayout, maleIcon, maleText);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName turns
    // that one integer into a readable package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
