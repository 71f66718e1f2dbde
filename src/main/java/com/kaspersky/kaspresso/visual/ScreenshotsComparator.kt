package com.kaspersky.kaspresso.visual

import java.io.File
import java.io.FileNotFoundException

/**
 * Screenshots comparing interface.
 *
 * Implement it to change your comparing methods.
 */
public interface ScreenshotsComparator {

    /**
     * Compares two screenshots.
     *
     * @param originalScreenshot an original screenshot.
     * @param newScreenshot a new screenshot.
     *
     * @return result of the comparison.
     */
    @Throws(FileNotFoundException::class)
    public fun compare(
        originalScreenshot: File,
        newScreenshot: File
    ): Boolean
}
