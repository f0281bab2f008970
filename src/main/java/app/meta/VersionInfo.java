/*
 * Plain holder for a version's name, numeric code and md5.
 */
package app.meta;

public class VersionInfo {
    public String name;
    public int code;
    public String md5;
}
