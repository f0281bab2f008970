// Stand-in for SmoothRefreshLayout's MaterialFooter: a plain view that keeps its progress colours.
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;
import android.view.View;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * Keeps its colours but draws nothing; the library's footer shows a spinner.
 */
public class MaterialFooter<T extends IIndicator> extends View implements IRefreshView<T> {
    private int[] colors = new int[0];

    public MaterialFooter(Context context) {
        super(context);
    }

    public void setProgressBarColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public int getType() {
        return TYPE_FOOTER;
    }

    @Override
    public View getView() {
        return this;
    }
}
