// Stand-in for AndEngine (GLES1): a scene laid over the camera, kept as a plain scene; it draws nothing.
package org.anddev.andengine.entity.scene;

public class CameraScene extends Scene {
}
