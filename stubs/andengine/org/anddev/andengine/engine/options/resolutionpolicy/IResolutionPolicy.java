// Stand-in for AndEngine (GLES1): the type of a resolution policy; nothing is sized, since it draws nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
