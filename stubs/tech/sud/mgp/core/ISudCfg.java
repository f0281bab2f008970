// Stand-in for the SUD game SDK's configuration interface; the app reads none of its members.
package tech.sud.mgp.core;

public interface ISudCfg {
}
