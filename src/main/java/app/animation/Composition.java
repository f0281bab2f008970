/*
 * Holds one parsed animation: frame range, frame rate, bounds, layers with an id lookup, precomp
 * layer lists, image assets, character data, markers and a path cache, all filled by a single init
 * call. The timing getters derive values from the frame fields, and the lookups read the stored
 * maps and lists. setRenderer later resizes bounds from a copy taken at init.
 */
package app.animation;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.calviren.lottie.model.layer.Layer;

import app.core.animation.model.CachedPath;
import app.core.animation.model.CharacterData;
import app.core.animation.model.Marker;
import app.core.animation.model.Renderer;
import app.log.Logger2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds parsed animation data. init must run before the getters that read layers, markers, precomps
 * or layerMap.
 */
public class Composition {

  public final PerformanceTracker performanceTracker = new PerformanceTracker();
  public final HashSet<String> warnings = new HashSet<>();
  public Map<String, List<Layer>> precomps;
  public Rect bounds;
  public float startFrame;
  public float endFrame;
  public float frameRate;
  public List<Layer> layers;
  public LongSparseArray<Layer> layerMap;
  public List<Marker> markers;
  public Map<String, CharacterData> characters;
  public boolean hasMasks;
  public boolean hasDashPattern = false;
  public int depth = 0;
  public SparseArrayCompat<CachedPath> pathCache;

  public Composition() {
  }

  /**
   * The warning is logged on every call, but the set keeps a repeated warning only once.
   */
  public void addWarning(String warning) {
    Logger2.warning(warning);
    warnings.add(warning);
  }

  public Rect getBounds() {
    return bounds;
  }

  public SparseArrayCompat<CachedPath> getPathCache() {
    return pathCache;
  }

  // Duration in milliseconds, truncated to a whole number
  public float getDuration() {
    // Example: frames 0 to 50 at 30 fps gives 50 / 30 * 1000 = 1666.67, and the long cast
    // truncates that to 1666. A zero frameRate makes the quotient infinite or NaN, which the cast
    // turns into a long extreme or 0.
    return (long) (getDurationFrames() / frameRate * 1000);
  }

  public float getDurationFrames() {
    return endFrame - startFrame;
  }

  public float getEndFrame() {
    return endFrame;
  }

  public Map<String, CharacterData> getCharacters() {
    return characters;
  }

  public float getFrameRate() {
    return frameRate;
  }

  public Map<String, ImageAsset> getImageAssets() {
    return imageAssets;
  }

  public List<Layer> getLayers() {
    return layers;
  }

  public Marker getMarker(String markerName) {
    // Scans the list in order and returns the first marker that matchesName accepts, or null if
    // none does. It throws NullPointerException while markers is null.
    for (int i = 0; i < markers.size(); i++) {
      Marker marker = markers.get(i);
      if (marker.matchesName(markerName)) {
        return marker;
      }
    }
    return null;
  }

  public int getDepth() {
    return depth;
  }

  public PerformanceTracker getPerformanceTracker() {
    return performanceTracker;
  }

  public List<Layer> getPrecomps(String id) {
    // Returns null for an id that has no entry.
    return precomps.get(id);
  }

  public float getStartFrame() {
    return startFrame;
  }

  public Rect precompBounds;

  public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List<Layer> layers,
      LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precomps,
      Map<String, ImageAsset> imageAssets, SparseArrayCompat<CachedPath> pathCache,
      Map<String, CharacterData> characters, List<Marker> markers, boolean hasDashPattern) {
    this.bounds = bounds;
    // This is a copy rather than the same object, because setRenderer later calls bounds.set and
    // must still read the original size from precompBounds.
    this.precompBounds = new Rect(bounds);
    this.startFrame = startFrame;
    this.endFrame = endFrame;
    this.frameRate = frameRate;
    this.layers = layers;
    this.layerMap = layerMap;
    this.precomps = precomps;
    this.imageAssets = imageAssets;
    this.pathCache = pathCache;
    this.characters = characters;
    this.markers = markers;
    this.hasDashPattern = hasDashPattern;
  }

  public Layer getLayerById(long id) {
    return layerMap.get(id);
  }

  public void setRenderer(Renderer renderer) {
    // The renderer is always stored. Resizing runs only when init reported a dash pattern.
    this.renderer = renderer;
    if (!hasDashPattern) {
      return;
    }
    // The renderer is sized to the original right and bottom edges. bounds is then reset to the
    // origin with the size the renderer reports, and each top-level layer gets the renderer
    // through b. Repeated calls give the same size because they read precompBounds, not the reset
    // bounds.
    renderer.setSize(precompBounds.right, precompBounds.bottom);
    bounds.set(0, 0, renderer.getWidth(), renderer.getHeight());
    for (Layer layer : layers) {
      layer.b(renderer);
    }
  }

  public Renderer renderer = null;
  public Map<String, ImageAsset> imageAssets;

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (Layer layer : layers) {
      // Each top-level layer contributes the text from its A method, called with a tab prefix.
      sb.append(layer.A("\t"));
    }
    return sb.toString();
  }

  public boolean isHasMasks() {
    return hasMasks;
  }

  public void setHasMasks(boolean hasMasks) {
    this.hasMasks = hasMasks;
  }

  public void addDepth(int diff) {
    // diff may be negative, and no range is checked.
    depth += diff;
  }

  public void setPerformanceEnabled(boolean performanceEnabled) {
    performanceTracker.setEnabled(performanceEnabled);
  }
}
