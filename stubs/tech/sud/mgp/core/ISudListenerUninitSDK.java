// Stand-in for the SUD game SDK's uninit listener (see SudMGP).
package tech.sud.mgp.core;

public interface ISudListenerUninitSDK {
    void onSuccess();

    void onFailure(int retCode, String retMsg);
}
