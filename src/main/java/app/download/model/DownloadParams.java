/*
 * Plain parameters for one download; PackageDownloader reads url, mgId and type from it.
 */
package app.download.model;

import app.state.PackageTask;

public class DownloadParams {
    public String url;
    public String savePath;
    public String fileName;
    public long mgId;
    public int priority;
    public PackageTask type;
    public Object extra;
}
