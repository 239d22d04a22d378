/*
 * Fills one vertex buffer with a grid of row times col copies of the same texture quad, stepping
 * by texture size plus margin, and gives every cell the same texture coordinates. Nothing is drawn
 * until setCells picks how many cells, counted row by row from the first, to show.
 */
package com.dorvivia.game.drawable.frames;

import com.dorvivia.game.drawable.CommonDrawable;
import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.textures.utils.FrameFiller;
import com.dorvivia.game.textures.utils.TextureUtil;
import com.dorvivia.game.textures.utils.TranslateMatrix;
import com.dorvivia.game.utils.ByteUtil;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class CellFrames extends CommonDrawable {
	private int _cells;
	
	public CellFrames(Texture texture, int row, int col, float marginx, float marginy) {
		_texture = texture;
		_cells = row * col;
		_drawtype = GL10.GL_TRIANGLES;
		// Each cell is 6 points: 48 bytes of texture coordinates and 72 of vertices.
		_textureBytes = ByteUtil.byteBuffer(_cells * 48);
		_verticesBytes = ByteUtil.byteBuffer(_cells * 72);
		TranslateMatrix tm = TextureUtil._simpleTm;
		tm.identity();
		byte[] temp = new byte[48];
		FrameFiller filler = TextureUtil._fFiller;
		float x1 = texture.getMinX();
		float y1 = texture.getMinY();
		float x2 = texture.getMaxX();
		float y2 = texture.getMaxY();
		filler.clear();
		filler.addTexturePoints(x1, y1, x2, y2, texture);
		filler.appendTrianglesT(temp, 0);
		float tw = texture._width;
		float th = texture._height;
		// No trailing margin: col 3, texture width 10, marginx 2 gives 3*12-2 = 34.
		_width = col * (tw + marginx) - marginx;
		_height = row * (th + marginy) - marginy;
		_pointcount = 0;
		for (int r = 0; r < row; r++) {
			// Reset per row so each row starts again at x 0.
			tm.identity();
			tm.translatef(0, r * (th + marginy), 0);
			for (int c = 0; c < col; c++) {
				filler.clear();
				filler.addVectorPoints(x1, y1, x2, y2, tm);
				filler.appendTrianglesV(_verticesBytes);
				_textureBytes.put(temp, 0, 48);
				tm.translatef(tw + marginx, 0, 0);
			}
		}
		((Buffer) _verticesBytes).position(0);
		((Buffer) _textureBytes).position(0);
	}

	public CellFrames(Texture texture, int row, int col) {
		this(texture, row, col, 0, 0);
	}
	
	public void setCells(int cells) {
		// Clamps to the grid: on 2 by 3 cells, setCells(10) gives 6 cells, 36 points.
		int total = cells > _cells ? _cells : cells;
		_pointcount = total * 6;
	}
	
	public void setCells(int row, int col) {
		setCells(row * col);
	}

	@Override
	public void refresh() {
		aline(_alinex, _aliney);
	}
}
