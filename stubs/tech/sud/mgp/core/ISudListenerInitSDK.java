// Stand-in for the SUD game SDK's init listener (see SudMGP).
package tech.sud.mgp.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int retCode, String retMsg);
}
