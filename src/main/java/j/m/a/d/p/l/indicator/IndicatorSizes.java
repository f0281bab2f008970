/*
 * Default indicator sizes given in dp and converted once to pixels by DisplayUtil.dpToPx when this
 * class is initialised; IndicatorConfig uses them as field defaults.
 */
package j.m.a.d.p.l.indicator;

import j.m.a.d.p.l.util.DisplayUtil;

public class IndicatorSizes {
    public static final int defaultNormalWidth = DisplayUtil.dpToPx(5.0F);
    public static final int defaultSelectedWidth = DisplayUtil.dpToPx(7.0F);
    public static final int defaultShape = DisplayUtil.dpToPx(5.0F);
    public static final int defaultPadding = DisplayUtil.dpToPx(5.0F);
    public static final int defaultStrokeGap = DisplayUtil.dpToPx(3.0F);
    public static final int defaultStrokeWidth = DisplayUtil.dpToPx(3.0F);
}
