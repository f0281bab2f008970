/*
 * Four plain command constants with no fields or behaviour beyond their names.
 */
package app.command;

public enum CoreCommand {
    GetMGInfo,
    LoadCore,
    LoadPackage,
    LoadPlugin
}
