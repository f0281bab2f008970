// Stand-in for BlurView's RenderEffectBlur (com.github.Dimezis:BlurView, not served): blurs nothing.
package eightbitlab.com.blurview;

public class RenderEffectBlur implements BlurAlgorithm {
}
