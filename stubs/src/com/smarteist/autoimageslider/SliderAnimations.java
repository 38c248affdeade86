package com.smarteist.autoimageslider;

/**
 * Stand-in for the image slider library's SliderAnimations (the library is not served here):
 * the page transition the callers name.
 */
public enum SliderAnimations {
    CUBEINROTATIONTRANSFORMATION
}
