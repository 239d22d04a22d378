/*
 * Binds DrawableText to plain ParsedStyle and adds no behavior. Each constructor passes straight
 * to its matching superclass one, so the copy constructor that takes a preference also
 * recalculates size through the pool, and the other does not.
 */
package com.dorvivia.game.font.frame;

import com.dorvivia.game.font.DrawPrefference;
import com.dorvivia.game.font.ParsedStyle;
import com.dorvivia.game.font.TextPool;
import com.dorvivia.game.textures.Texture;

public class StyledText extends DrawableText<ParsedStyle> {

	public StyledText(TextPool pool, Texture texture, ParsedStyle text,DrawPrefference drawPrep) {
		super(pool, texture, text,drawPrep);
	}

	public StyledText(TextPool pool, Texture texture, ParsedStyle text) {
		super(pool, texture, text);
	}
	
	public StyledText(DrawableText<ParsedStyle> text,DrawPrefference drawPrep) {
		super(text,drawPrep);
	}
	
	public StyledText(DrawableText<ParsedStyle> text) {
		super(text);
	}
}
