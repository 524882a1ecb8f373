/*
 * The two values that toggleFitMode switches ZoomController's scaleMode between.
 */
package net.priletra.image.scale;

enum ScaleMode {
    PRE_SCALE_AFTER_TRIM_MODE,
    TRIM_AFTER_PRESCALE,
    ;
}
