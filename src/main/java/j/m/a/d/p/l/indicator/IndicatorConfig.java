/*
 * Holds an indicator's appearance settings as public fields with defaults; each setter returns
 * this so calls can be chained, as in config.setCount(3).setRadius(4). Sizes default to pixel
 * values from IndicatorSizes, while radius and itemSpacing start at 0 and padding starts as null.
 */
package j.m.a.d.p.l.indicator;

public class IndicatorConfig {
  public boolean visible = true;//是否显示
  public int count = 1;//指示器数量
  public int normalColor = 0x88ffffff;//正常状态下的颜色
  public int normalWidth = IndicatorSizes.defaultNormalWidth;   //正常状态下的宽度
  public int selectedColor = 0x88000000;// 选中状态下的颜色
  public int selectedWidth = IndicatorSizes.defaultSelectedWidth;  //选中状态下的宽度
  public int itemSpacing;    //Item的间距
  public int radius; //半径
  public int shape = IndicatorSizes.defaultShape;// 长宽
  public int strokeWidth = IndicatorSizes.defaultStrokeWidth; // 画笔宽度
  public int strokeGap = IndicatorSizes.defaultStrokeGap; // 画笔间隔
  public Padding padding;    // 指示器距离边界的间距


  public int getRadius() {
    return radius;
  }

  public int getCount() {
    return count;
  }

  public int getStrokeGap() {
    return strokeGap;
  }

  public int getItemSpacing() {
    return itemSpacing;
  }

  public int getShape() {
    return shape;
  }

  public Padding getPadding() {
    // getPadding never returns null: the first call without a padding stores a new default
    // Padding, and later calls return that same stored object until setPadding replaces it, so
    // changing its fields changes this config.
    if (padding == null) {
      setPadding(new Padding());
    }
    return padding;
  }

  public int getNormalColor() {
    return normalColor;
  }

  public int getNormalWidth() {
    return normalWidth;
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public int getSelectedColor() {
    return selectedColor;
  }

  public int getSelectedWidth() {
    return selectedWidth;
  }

  public boolean isVisible() {
    return visible;
  }

  public IndicatorConfig setVisible(boolean visible) {
    this.visible = visible;
    return this;
  }

  public IndicatorConfig setRadius(int radius) {
    this.radius = radius;
    return this;
  }

  public IndicatorConfig setCount(int count) {
    this.count = count;
    return this;
  }

  public IndicatorConfig setStrokeGap(int strokeGap) {
    this.strokeGap = strokeGap;
    return this;
  }

  public IndicatorConfig setItemSpacing(int itemSpacing) {
    this.itemSpacing = itemSpacing;
    return this;
  }

  public IndicatorConfig setShape(int shape) {
    this.shape = shape;
    return this;
  }

  /**
   * Passing null is accepted; the next getPadding call then creates and stores a default Padding
   * again.
   */
  public IndicatorConfig setPadding(Padding padding) {
    this.padding = padding;
    return this;
  }

  public IndicatorConfig setNormalColor(int normalColor) {
    this.normalColor = normalColor;
    return this;
  }

  public IndicatorConfig setNormalWidth(int normalWidth) {
    this.normalWidth = normalWidth;
    return this;
  }

  public IndicatorConfig setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
    return this;
  }

  public IndicatorConfig setSelectedColor(int selectedColor) {
    this.selectedColor = selectedColor;
    return this;
  }

  public IndicatorConfig setSelectedWidth(int selectedWidth) {
    this.selectedWidth = selectedWidth;
    return this;
  }

  /**
   * Distances from the indicator to each edge, stored as four mutable public fields.
   */
  public static class Padding {
    public int left, top, right, bottom;

    /**
     * Uses IndicatorSizes.defaultPadding on all four sides by delegating to the single-value
     * constructor.
     */
    public Padding() {
      this(IndicatorSizes.defaultPadding);
    }

    /**
     * Applies one value to every side, so Padding(8) sets left, top, right and bottom to 8.
     */
    public Padding(int padding) {
      this(padding, padding, padding, padding);
    }

    public Padding(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
    }
  }

}
