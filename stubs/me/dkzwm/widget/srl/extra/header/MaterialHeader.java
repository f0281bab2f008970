// Stand-in for SmoothRefreshLayout's MaterialHeader: a plain view that keeps its progress colours.
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;
import android.view.View;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * Keeps its colours but draws nothing; the library's header shows a spinner.
 */
public class MaterialHeader<T extends IIndicator> extends View implements IRefreshView<T> {
    private int[] colors = new int[0];

    public MaterialHeader(Context context) {
        super(context);
    }

    public void setColorSchemeColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }

    @Override
    public View getView() {
        return this;
    }
}
