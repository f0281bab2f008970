// Stand-in for the SUD game SDK's GameInfo: the game package the loaders download and install.
package tech.sud.mgp.core;

public class GameInfo {
    public long mgId;
    public int engine;
    public boolean isInstalled;
    public String eUrl;
    public String version;
    public String hash;
    public String gamePath;
    public String etCorePath;
}
