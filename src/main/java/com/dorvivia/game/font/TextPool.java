/*
 * Renders text into one shared texture atlas and builds a mesh for each text over it. getPlainText
 * parses a string into a single style run and sizes it. load draws every glyph not yet cached into
 * the next free atlas cell, writes two triangles per glyph and records the current stamp on the
 * text. isDirty compares that record with the current stamp. checkAtlas runs before every dirty
 * test and build, so a reloaded image or a new stamp empties the glyph cache and the pen before
 * any cached cell is used.
 */
package com.dorvivia.game.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import com.dorvivia.game.font.frame.DrawableText;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.listeners.TimeStamp;
import com.dorvivia.game.textures.OpenGLImage;
import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.utils.ByteUtil;

import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the glyphs of texts with their typeface into the atlas image, each glyph once per style,
 * and builds each text's mesh from them (6 vertices per glyph, lines stacked from the top, the
 * block's bottom-left at 0, 0). The stamp says which atlas content texts were built on: a resign,
 * a full atlas or a reload of the atlas image (blank again) gives a new stamp and an empty atlas,
 * so every text loads again.
 */
public class TextPool extends TimeStamp {
	private final Texture _atlas;
	private final HashMap<String, Typeface> _fonts = new HashMap<String, Typeface>();
	/**
	 * Per style and character: the cell's x, y (image rows down), width, height and the advance.
	 */
	private final HashMap<String, float[]> _glyphs = new HashMap<String, float[]>();
	private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The atlas image's load count when last seen, used to notice that the image was loaded again.
	 */
	private int _loadCount;
	private long _atlasStamp;
	/**
	 * Pen for the next free cell: x within the current row, that row's top, and the tallest cell
	 * in the row so far.
	 */
	private int _penx, _peny, _rowh;
	private float _lineh, _ascent;

	public TextPool(Texture atlas) {
		_atlas = atlas;
		_loadCount = atlas.getImage().getLoadCount();
		_atlasStamp = _timestamp;
	}

	public void addFont(String family, Typeface tf) {
		_fonts.put(family, tf);
	}

	public PlainText getPlainText(FontStyle style, String text) {
		PlainText t = new PlainText(this, _atlas, style, parse(style, text));
		calcSize(t, t.getParsedStyle());
		return t;
	}

	public PlainText getPlainText(FontStyle style, String text, DrawPrefference pref) {
		PlainText t = new PlainText(this, _atlas, style, parse(style, text), pref);
		calcSize(t, t.getParsedStyle());
		return t;
	}

	private ParsedStyle parse(FontStyle style, String text) {
		ParsedStyle p = new ParsedStyle();
		parseSimple(style, text, p);
		return p;
	}

	/**
	 * One run: the whole text in a copy of the style.
	 */
	public void parseSimple(FontStyle style, String text, ParsedStyle out) {
		out._styles = new FontStyle[] { new FontStyle(style) };
		out._text = text;
	}

	public void calcSize(DrawableText<?> text, ParsedStyle style) {
		// The width is the widest line and the height the line count times the line height, e.g.
		// "ab\ncde" is two lines high.
		String[] lines = setPaint(style._styles[0], style._text);
		float w = 0;
		for (String l : lines)
			w = Math.max(w, _paint.measureText(l, 0, l.length()));
		text.setSize(w, lines.length * _lineh, 0, 0);
	}

	/**
	 * True when the text was built on other atlas content than the current one.
	 */
	public boolean isDirty(DrawableText<?> text) {
		checkAtlas();
		return text.getPoolts() != _timestamp;
	}

	/**
	 * Draws the missing glyphs, builds the mesh and sizes the text.
	 */
	public void load(DrawableText<?> text, ParsedStyle style, GL10 gl) {
		build(text, style, gl, true);
		// Sized after build, so the text is measured in the style it was just drawn with. The
		// stamp is recorded last, so a resign inside build is the stamp the text gets.
		calcSize(text, style);
		text.setPoolts(_timestamp);
	}

	/**
	 * Builds the mesh again, keeping the text's size and alignment.
	 */
	public void rebind(DrawableText<?> text, RepaintStyle style, GL10 gl) {
		build(text, style, gl, true);
	}

	private void checkAtlas() {
		int n = _atlas.getImage().getLoadCount();
		if (n != _loadCount) {
			// Resigning here lets the stamp test below clear the cache in this same call.
			_loadCount = n;
			resign();
		}
		if (_atlasStamp != _timestamp) {
			_atlasStamp = _timestamp;
			_glyphs.clear();
			_penx = _peny = _rowh = 0;
		}
	}

	/**
	 * A stamp surely different from the current one, even within the same millisecond, so every
	 * text loads again on an empty atlas.
	 */
	@Override
	public void resign() {
		// E.g. with stamp 1000 and the clock still at 1000, the new stamp is 1001.
		setTimeStemp(Math.max(System.currentTimeMillis(), _timestamp + 1));
	}

	private String[] setPaint(FontStyle style, String text) {
		_paint.setTypeface(_fonts.get(style._family));
		_paint.setTextSize(style._size);
		_paint.setColor(style._color);
		Paint.FontMetrics fm = _paint.getFontMetrics();
		_ascent = fm.ascent;
		// Ascent is negative, so descent - ascent spans the full line; e.g. ascent -18.4 and
		// descent 4.9 give a line height of 24.
		_lineh = (float) Math.ceil(fm.descent - fm.ascent);
		// The limit -1 keeps trailing empty lines, so "a\n" counts as two lines.
		return text.split("\n", -1);
	}

	/**
	 * If the atlas fills up, it is emptied under a new stamp and the text is built again; glyphs
	 * that still do not fit are left out.
	 */
	private void build(DrawableText<?> text, ParsedStyle style, GL10 gl, boolean retry) {
		checkAtlas();
		FontStyle fs = style._styles[0];
		String[] lines = setPaint(fs, style._text);
		// The glyph count is the characters minus the newlines: "ab\ncde" has 6 characters and 2
		// lines, so 5 glyphs.
		int count = style._text.length() - lines.length + 1;
		// Per glyph: 6 vertices of 3 floats (72 bytes) and 6 texture points of 2 floats (48
		// bytes).
		ByteBuffer vb = ByteUtil.byteBuffer(count * 72), tb = ByteUtil.byteBuffer(count * 48);
		String prefix = fs._family + '/' + fs._size + '/' + fs._color + '/';
		OpenGLImage img = _atlas.getImage();
		float aline = text.getDrawPreffer().getAline(), w = 0;
		for (String l : lines)
			w = Math.max(w, _paint.measureText(l, 0, l.length()));
		int placed = 0;
		for (int n = 0; n < lines.length; n++) {
			String l = lines[n];
			float x = (w - _paint.measureText(l, 0, l.length())) * aline;
			// The first line sits highest: with two lines it is at y = line height and the last at
			// 0.
			float y = (lines.length - n - 1) * _lineh;
			for (int i = 0; i < l.length(); i++) {
				float[] g = _glyphs.get(prefix + l.charAt(i));
				if (g == null)
					g = drawGlyph(prefix + l.charAt(i), l.substring(i, i + 1), img, gl);
				if (g == null && retry) {
					// Empties the atlas under a new stamp and builds the whole text once more with
					// retry off, so it cannot recurse a second time; the partly filled buffers are
					// dropped.
					resign();
					build(text, style, gl, false);
					return;
				}
				if (g != null) {
					// Shifted by one so that the glyph, drawn one pixel inside its cell, starts at
					// x, y.
					putQuad(vb, tb, x - 1, y - 1, g, img);
					placed++;
					x += g[4];
				}
			}
		}
		vb.position(0);
		tb.position(0);
		text.rebind(tb, vb, placed * 6);
	}

	/**
	 * Draws one glyph into a free cell and uploads it when the atlas image is loaded. Null when
	 * the atlas is full.
	 */
	private float[] drawGlyph(String key, String ch, OpenGLImage img, GL10 gl) {
		float adv = _paint.measureText(ch);
		// One pixel of padding on each side: an advance of 9.3 gives a cell 12 wide and line
		// height + 2 high.
		int cw = (int) Math.ceil(adv) + 2, cellh = (int) _lineh + 2;
		if (_penx + cw > img.getWidth()) {
			_penx = 0;
			_peny += _rowh;
			_rowh = 0;
		}
		if (_peny + cellh > img.getHeight())
			return null;
		Bitmap bmp = Bitmap.createBitmap(cw, cellh, Bitmap.Config.ARGB_8888);
		// A baseline at 1 - ascent puts the top of the line one pixel below the cell top.
		new Canvas(bmp).drawText(ch, 1, 1 - _ascent, _paint);
		// If the image is not loaded, the cell is still reserved and cached, but nothing is
		// uploaded.
		if (img.isLoaded()) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, img.getGLName());
			GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, _penx, _peny, bmp);
		}
		bmp.recycle();
		float[] g = { _penx, _peny, cw, cellh, adv };
		_glyphs.put(key, g);
		_penx += cw;
		_rowh = Math.max(_rowh, cellh);
		return g;
	}

	/**
	 * Two triangles with the cell's bottom-left at (x, y).
	 */
	private static void putQuad(ByteBuffer vb, ByteBuffer tb, float x, float y, float[] g,
			OpenGLImage img) {
		float x2 = x + g[2], y2 = y + g[3];
		float u = g[0] / img.getWidth(), u2 = (g[0] + g[2]) / img.getWidth();
		// v counts image rows downward, so the quad's bottom edge uses v2 and its top edge uses v.
		float v = g[1] / img.getHeight(), v2 = (g[1] + g[3]) / img.getHeight();
		// Groups of x, y, u, v for two triangles: bottom-left, bottom-right, top-left, then
		// bottom-right, top-right, top-left.
		float[] p = { x, y, u, v2, x2, y, u2, v2, x, y2, u, v, x2, y, u2, v2, x2, y2, u2, v, x, y2,
				u, v };
		for (int i = 0; i < p.length; i += 4) {
			vb.putFloat(p[i]).putFloat(p[i + 1]).putFloat(0);
			tb.putFloat(p[i + 2]).putFloat(p[i + 3]);
		}
	}
}
