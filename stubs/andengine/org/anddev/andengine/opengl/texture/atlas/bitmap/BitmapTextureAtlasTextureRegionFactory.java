// Stand-in for AndEngine (GLES1): makes texture regions the size of their asset PNG (read from its IHDR header); a missing asset is logged and gives a region of no size, as on a device; it draws nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		if(pAssetBasePath.endsWith("/") || pAssetBasePath.length() == 0) {
			sAssetBasePath = pAssetBasePath;
		} else {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be lenght zero.");
		}
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		pBitmapTextureAtlas.checkTextureAtlasSourcePosition(pTexturePositionX, pTexturePositionY, size[0], size[1]);
		// Nothing is placed on the atlas; only AndEngine's bounds check is kept.
		return new TextureRegion(size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		pBitmapTextureAtlas.checkTextureAtlasSourcePosition(pTexturePositionX, pTexturePositionY, size[0], size[1]);
		return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
	}

	private static int[] readSize(final Context pContext, final String pAssetPath) {
		final int[] size = new int[2];
		InputStream in = null;
		try {
			in = pContext.getAssets().open(pAssetPath);
			final DataInputStream data = new DataInputStream(in);
			// 8 signature bytes, then the IHDR chunk: 4 length bytes, "IHDR", width, height.
			final byte[] header = new byte[16];
			data.readFully(header);
			// Only PNG assets are sized; AndEngine reads the bounds of any image Android's
			// BitmapFactory decodes, so here a JPEG asset is logged as a failure and sized 0 by 0.
			if(header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
				throw new IOException("Not a PNG image: " + pAssetPath);
			}
			size[0] = data.readInt();
			size[1] = data.readInt();
		} catch (final IOException e) {
			Debug.e("Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + pAssetPath, e);
		} finally {
			StreamUtils.close(in);
		}
		return size;
	}
}
