// Stand-in for BlurView's BlurAlgorithm (com.github.Dimezis:BlurView, not served): the type setupWith takes.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
