/*
 * Step that turns an input file path into a new output file path, suspending until it is done.
 */
package app.imageselect.process

abstract class ImageProcessor {
    abstract suspend fun process(inputFilePath: String): String
}
