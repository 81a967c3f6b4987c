// Stand-in for AndEngine (GLES1): the music manager the factory takes; it keeps nothing and plays nothing.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
