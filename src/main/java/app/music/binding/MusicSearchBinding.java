/*
 * Binds the music search screen, made up of a search bar, an add button, a title, tabs over a
 * ViewPager2 and an embedded player bar. bind looks up each child from the root in a fixed order,
 * stops at the first ID it cannot find and throws a NullPointerException naming it. Otherwise it
 * returns a holder whose references are all non-null. The player bar is kept as its own binding,
 * built partway through the sequence by passing the included view to PlayerBarBinding.bind.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calviren.misu.music.R;

/**
 * Music search ViewBinding
 */
public final class MusicSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addButton;

    /**
     * A nested binding for the included player bar rather than a view.
     */
    @NonNull
    public final PlayerBarBinding controlPanel;

    @NonNull
    public final AppCompatTextView searchCancel;

    @NonNull
    public final AppCompatEditText searchEditText;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ViewPager2 viewPager;

    public MusicSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView addButton, @NonNull PlayerBarBinding controlPanel,
            @NonNull AppCompatTextView searchCancel, @NonNull AppCompatEditText searchEditText,
            @NonNull AppCompatImageView searchIcon, @NonNull ConstraintLayout searchLayout,
            @NonNull TabLayout tabLayout, @NonNull AppCompatTextView title,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.controlPanel = controlPanel;
        this.searchCancel = searchCancel;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.title = title;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is add_btn, music_control_panel, search_cancel, search_edit_text,
            // search_icon, search_layout, tab_layout, title, view_pager; the first missing one in
            // this order is named in the exception.
            id = R.id.add_btn;
            AppCompatImageView addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.music_control_panel;
            // Looked up as a plain View; the panel's own widgets are resolved by
            // PlayerBarBinding.bind, not here.
            View controlPanel = rootView.findViewById(id);
            if (controlPanel == null) {
                break missingId;
            }
            // Runs only once the panel was found and before the later lookups; if it throws, the
            // exception leaves this method directly and search_cancel and the rest are never
            // checked.
            PlayerBarBinding binding_controlPanel = PlayerBarBinding.bind(controlPanel);

            id = R.id.search_cancel;
            AppCompatTextView searchCancel = rootView.findViewById(id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            AppCompatEditText searchEditText = rootView.findViewById(id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = rootView.findViewById(id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_layout;
            ConstraintLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new MusicSearchBinding((ConstraintLayout) rootView, addButton,
                    binding_controlPanel, searchCancel, searchEditText, searchIcon, searchLayout,
                    tabLayout, title, viewPager);
        }
        // id holds the last ID assigned, so a missing view_pager produces a message ending in
        // id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
