// Stand-in for AndEngine (GLES1): the sound manager the factory takes; it keeps nothing and plays nothing.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
