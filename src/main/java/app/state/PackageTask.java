/*
 * Four package tasks, each with a fixed code from 1 to 4.
 */
package app.state;

public enum PackageTask {
    LoadMGPackageCore(1),
    LoadMGPackageGamePackage(2),
    PreloadPackageCore(3),
    PreloadPackageGamePackage(4);
    
    public final int code;

    private PackageTask(int i) {
        this.code = i;
    }

    /**
     * True only for the two LoadMGPackage entries; a null argument returns false.
     */
    public static boolean isLoadMGPackage(PackageTask packageTask) {
        return packageTask == LoadMGPackageCore || packageTask == LoadMGPackageGamePackage;
    }
}
