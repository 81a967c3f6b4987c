// Stand-in for AndEngine (GLES1): a fill resolution policy that keeps nothing; it draws nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
