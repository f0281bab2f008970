/*
 * Plain options for one download; size and offset default to 0 and threads to 1.
 */
package app.download.model;

import app.state.PackageTask;

public class DownloadOptions {
    public String id;
    public String url;
    public long size = 0L;
    public long offset = 0L;
    public String title;
    public String version;
    public PackageTask type;
    public String md5;
    public int threads = 1;
}
