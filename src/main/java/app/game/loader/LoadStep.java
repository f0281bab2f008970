/*
 * Contract for a load step that can be started and cancelled.
 */
package app.game.loader;

import tech.sud.mgp.core.GameInfo;

public interface LoadStep {

    void start(GameInfo gameInfo, int mode, String gameLevel);

    void cancel();
}
