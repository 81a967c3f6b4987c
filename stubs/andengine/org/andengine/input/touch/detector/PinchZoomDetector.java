// Stand-in for AndEngine (GLES1 game, GLES2 input class): only the type of a field the game never sets; it detects and draws nothing.
package org.andengine.input.touch.detector;

public class PinchZoomDetector {
}
