package com.kaspersky.kaspresso.visual

/**
 * Visual testing types.
 */
public enum class VisualTestType {

    /**
     * Record mode. No compare is done.
     */
    Record,

    /**
     * Compare mode. Original screenshots are compared with new ones.
     */
    Compare
}
