/*
 * Empty marker interface for options passed to transfer calls.
 */
package app.oss.options

interface UploadOptions
