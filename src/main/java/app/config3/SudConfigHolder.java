/*
 * A process-wide ISudCfg, starting as DefaultConfig; assigning the public field changes what
 * getConfig returns.
 */
package app.config3;

import tech.sud.mgp.core.ISudCfg;

public class SudConfigHolder {
    private static final String TAG = "SudMGP " + SudConfigHolder.class.getSimpleName();

    public static ISudCfg config = new DefaultConfig();

    public static ISudCfg getConfig() {
        return config;
    }
}
