/*
 * The root is itself a text view, so the binding holds only that root; inflate builds it from the
 * layout resource, bind wraps an existing view, and both end in the cast below.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.game.R;

public final class AddBetTextViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    public AddBetTextViewBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddBetTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root layout params from it;
        // attaching is then done by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.game_layout_add_bet_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddBetTextViewBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what keeps a null root out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AddBetTextViewBinding((AppCompatTextView)rootView);
    }
}
