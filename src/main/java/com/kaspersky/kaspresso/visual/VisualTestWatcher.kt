package com.kaspersky.kaspresso.visual

/**
 * Watcher that starts collecting prerequisites to take screenshots during the visual testing
 * at the start of the visual test and cleans up it at the end of the execution.
 */
public interface VisualTestWatcher {

    /**
     * Prepare method run before the visual test.
     */
    public fun prepare()

    /**
     * Clean up method run after the visual test.
     */
    public fun cleanUp()
}
