/*
 * Lays out every texture of the game in 44 slot images and builds the texture array that
 * GLTextures loads from. prepareLoading reads TABLE three times. The first pass sizes each slot.
 * The second places each texture at an x, y in its slot, and it repeats until every slot's height
 * fits its width. The third wraps those positions in PlistTexture objects over one OpenGLImage per
 * slot. Every unlisted index is then pointed at a shared fallback, and both arrays go to init.
 * prepareLoading must run before anything looks textures up.
 */
package com.dorvivia.fish;

import android.content.res.Resources;

import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.textures.OpenGLImage;
import com.dorvivia.game.textures.PlistTexture;
import com.dorvivia.game.textures.Texture;

/**
 * The game's texture set: 44 image slots, the slots AdapterResources marks per screen, and the
 * textures cut from them. Fish skins are 700 + 30 * kind + 10 * action + frame.
 */
public class FishTextures extends GLTextures {
	/**
	 * One image per slot, so every slot number in TABLE's third column must be below 44.
	 */
	public static final int MAX_IMAGES = 44;
	/**
	 * Length of the texture array: every row's last index, first plus count minus 1, must stay
	 * below it. For example, the last fish row ends at 1060 + 30 - 1 = 1089.
	 */
	public static final int MAX_TEXTURE = 1090;
	/** A net opening: three frames for each of the small, normal and golden nets. */
	public static final int NET_OPEN = 670;

	/**
	 * Rows of {first index, count, slot, width, height}: count textures of that size, packed in
	 * row order into the slot's image. A sixth value splits each into that many tiles in a row; nine
	 * values {.., ox, oy, ow, oh} trim it: the rectangle sits at (ox, oy) of an ow x oh frame.
	 * Indices no row names share the first row's texture, in slot 17, which no screen loads.
	 */
	private static final int[][] TABLE = {
		{ 2, 1, 17, 16, 16 },
		// game (slots marked for every screen): bottom bar, coins (number at x 48, time ending
		// at x 198), shells (number at 36, 6), level panel, level bar filled upwards, power bar
		// with 7 pixels of decoration at its left
		{ 656, 1, 0, 800, 40 }, { 118, 1, 0, 210, 40 }, { 550, 1, 0, 130, 36 },
		{ 359, 1, 0, 150, 60 }, { 357, 2, 0, 40, 40 }, { 411, 2, 0, 107, 24 },
		// shop and task buttons, gun platform, power-down arrow (mirrored for power-up)
		{ 604, 1, 2, 80, 48 }, { 611, 1, 2, 80, 48 }, { 238, 1, 2, 200, 60 }, { 355, 2, 2, 48, 40 },
		// digit strips: coins, time, level, level-up shells and caught coins ('+' is tile 10)
		{ 393, 1, 4, 160, 22, 10 }, { 394, 1, 4, 120, 18, 10 }, { 396, 1, 4, 140, 20, 10 },
		{ 551, 1, 4, 242, 30, 11 }, { R.drawable.ui_leasure_cashplus, 1, 4, 198, 24, 11 },
		// nine guns as base, barrel pairs of one size: both are offset by half the base width
		{ 220, 18, 5, 72, 108 },
		// nets of the small, normal and golden guns; their bullets as three tiles; their openings
		{ 390, 1, 6, 120, 120 }, { 389, 1, 6, 150, 150 }, { 219, 1, 6, 180, 180 },
		{ 102, 1, 6, 72, 40, 3 }, { NET_OPEN, 9, 6, 40, 40 },
		// laser: beams (stretched to any length), weapon, beam bases, then the charge animations
		{ R.drawable.laser_pwr_light2_laser, 1, 31, 32, 512 },
		{ R.drawable.laser_pwr_light1_laser, 1, 31, 32, 512 },
		{ R.drawable.laser_pwr_weapon, 1, 31, 120, 150 }, { R.drawable.laser_pwr_light2, 1, 31, 48, 40 },
		{ R.drawable.laser_pwr_light1, 1, 31, 48, 40 },
		{ R.drawable.laser_pwr_gather, 14, 33, 96, 96 }, { R.drawable.laser_pwr_gather_light, 7, 33, 64, 64 },
		{ R.drawable.laser_pwr_glass, 14, 33, 96, 48 },
		// spinning coin, star particle; coin and shell icons, tool icons flying, a task fish icon
		{ 308, 6, 34, 64, 64 }, { 599, 1, 34, 24, 24 },
		{ 554, 2, 38, 32, 32 }, { 552, 1, 38, 64, 56 }, { 644, 1, 38, 56, 56 }, { 30, 1, 38, 56, 56 },
		{ 364, 1, 38, 56, 56 }, { 173, 1, 38, 40, 30 },
		{ 146, 1, 43, 64, 64 }, { 148, 2, 43, 64, 64 },
		// level-up title, task-finished tip (icon at 268, 57), free-coins tip, offer-wall picture
		// (OK area centred 18 to 67 up, close in the 65 x 65 top-right corner)
		{ 360, 1, 39, 300, 80 }, { 626, 1, 39, 400, 96 }, { 631, 1, 41, 360, 200 },
		{ 391, 1, 42, 400, 260 },
		// fish skins, one slot per kind: small fish, anglers 3, 8 and 12, turtles 5 and 9, octopus 6,
		// jellyfish 7, shark 10, sea maiden 11; the big kinds 9 to 12 larger
		{ 700, 30, 9, 48, 24 }, { 730, 30, 10, 56, 28 }, { 760, 30, 18, 64, 32 },
		{ 790, 30, 19, 72, 48 }, { 820, 30, 20, 80, 40 }, { 850, 30, 21, 96, 72 },
		{ 880, 30, 22, 100, 100 }, { 910, 30, 23, 96, 112 }, { 940, 30, 24, 128, 80 },
		{ 970, 30, 25, 200, 150 }, { 1000, 30, 26, 240, 120 }, { 1030, 30, 27, 200, 140 },
		{ 1060, 30, 28, 240, 120 },
		// help: arrow pointing left (tip at 2, 20), focus ring, finger and press mark with the
		// fingertip at 49, 76
		{ 628, 1, 1, 80, 40 }, { 629, 1, 1, 200, 200 }, { 630, 1, 1, 100, 110 }, { 632, 1, 1, 100, 110 },
		// cover: logo, menu buttons, sound on and off, small and big bubbles, background
		{ R.drawable.logo, 1, 3, 400, 120 }, { R.drawable.fish_start_button, 1, 3, 180, 72 },
		{ R.drawable.play_sea_diary, 1, 3, 150, 60 }, { R.drawable.fishmarket, 1, 3, 140, 60 },
		{ R.drawable.more_games, 1, 3, 120, 56 }, { R.drawable.sound_hover, 2, 3, 64, 64 },
		{ R.drawable.pao, 12, 11, 32, 64 }, { R.drawable.dapao, 16, 12, 48, 96 }, { 0, 1, 13, 800, 480 },
		// diary: page (close at 765, 451), arrows, close, sea maiden, share, fish icons
		{ R.drawable.blank_papper, 1, 15, 800, 480 }, { R.drawable.right_arrows, 4, 16, 48, 48 },
		{ R.drawable.fish_mermaid, 1, 16, 160, 240 }, { 153, 2, 16, 140, 50 }, { 157, 12, 16, 96, 48 },
		// pause: picture (buttons from 131, 66), continue, menu, music on and off
		{ 409, 1, 29, 440, 280 }, { 120, 2, 29, 180, 50 }, { 382, 2, 29, 180, 50 }, { 387, 2, 29, 50, 50 },
		// shop charge panel: 6 icons, button frame (rows 100 apart), corner decorations, ribbon,
		// title, free-coin button
		{ 109, 6, 30, 68, 68 }, { 115, 2, 30, 256, 88 }, { 143, 2, 30, 120, 80 }, { 145, 1, 30, 340, 36 },
		{ 539, 1, 30, 200, 36 }, { 22, 1, 30, 200, 40 },
		// shop, bonus and share panel (close at 592, 349) and its close button
		{ 558, 1, 35, 660, 440 }, { 186, 2, 35, 48, 48 },
		// shop tabs: big and small button frames, coin icon, charge labels, lock
		{ 103, 3, 36, 150, 48 }, { 106, 3, 36, 100, 40 }, { 386, 1, 36, 40, 40 }, { 603, 1, 36, 120, 40 },
		{ 1, 1, 36, 120, 40 }, { 408, 1, 36, 32, 40 },
		// sea-maiden bonus: sea maiden and her eye, boxes (164.5 wide at scale 0.7), shines
		{ 384, 1, 37, 200, 280 }, { 385, 1, 37, 30, 16, 70, 60, 200, 280 }, { 93, 2, 37, 235, 235 },
		{ 98, 1, 37, 235, 235 }, { 95, 3, 37, 64, 64 }, { 99, 3, 37, 64, 64 },
		// shark bonus: wheel frame and wheel; ground, coin panel (number at y 103) and digits
		{ 654, 1, 7, 320, 320 }, { 655, 1, 7, 300, 300 },
		{ R.drawable.ui_leasure_ground_0, 1, 8, 200, 200 }, { R.drawable.free_med_bg, 1, 8, 240, 150 },
		{ R.drawable.free_med_num, 1, 8, 240, 32, 10 },
		// share: save and share buttons, then title, text and picture trimmed in the panel's frame
		{ 540, 4, 32, 180, 56 }, { 544, 1, 32, 300, 50, 180, 30, 660, 440 },
		{ 545, 1, 32, 500, 100, 80, 110, 660, 440 }, { 546, 1, 32, 200, 80, 230, 230, 660, 440 },
		// task: panel (OK at 190, 19, list from 159, 188, cup at 375, 36), OK, cup, fish icons,
		// list point
		{ 609, 1, 40, 560, 320 }, { 607, 2, 40, 140, 50 }, { 610, 1, 40, 90, 90 }, { 612, 7, 40, 40, 30 },
		{ 620, 5, 40, 40, 30 }, { 625, 1, 40, 12, 12 },
		// the text pool's glyph atlas: a whole blank image
		{ 150, 1, 14, 512, 512 },
	};

	/**
	 * Only the image count is passed on here; positions and textures are made later, in
	 * prepareLoading.
	 */
	public FishTextures(Resources resource) {
		super(resource, MAX_IMAGES);
	}

	@Override
	public int images() {
		return MAX_IMAGES;
	}

	@Override
	public int textures() {
		return MAX_TEXTURE;
	}

	@Override
	public void prepareLoading() {
		// pos holds one x, y pair per texture index, so index i sits at 2i and 2i + 1.
		int[] w = new int[MAX_IMAGES], h = new int[MAX_IMAGES], pos = new int[MAX_TEXTURE * 2];
		for (int[] r : TABLE) {
			// The first pass gives w each slot's widest texture and h the summed area of its
			// textures (count x width x height). That area only picks a starting width: slot 9's
			// fish add up to 30 x 48 x 24 = 34560, whose root 185 rounds up to 256.
			w[r[2]] = Math.max(w[r[2]], r[3]);
			h[r[2]] += r[1] * r[3] * r[4];
		}
		// A slot starts as wide as its widest texture or the root of its area, and doubles its
		// width until its rows, 2 pixels apart, fit that height.
		for (int s = 0; s < MAX_IMAGES; s++)
			w[s] = pow2(Math.max(w[s], (int) Math.sqrt(h[s])));
		// Each pass lays out every row from scratch at the current widths. A slot whose rounded
		// height exceeds its width doubles, and the whole layout runs again, so each slot ends at
		// least as wide as it is tall.
		for (boolean fits = false; !fits;) {
			int[] x = new int[MAX_IMAGES], y = new int[MAX_IMAGES], row = new int[MAX_IMAGES];
			for (int[] r : TABLE) {
				int s = r[2];
				for (int i = r[0]; i < r[0] + r[1]; i++) {
					// A texture that would cross the right edge starts a new row below the tallest
					// texture of the current one, plus the 2-pixel gap. At x 0 it always fits,
					// since w is at least the slot's widest texture.
					if (x[s] + r[3] > w[s]) {
						x[s] = 0;
						y[s] += row[s] + 2;
						row[s] = 0;
					}
					pos[2 * i] = x[s];
					pos[2 * i + 1] = y[s];
					// The gap is added after the texture and is never checked against the edge. At
					// width 256, slot 9's 48-wide fish advance 50 at a time: the fifth, at 200,
					// ends at 248, and the sixth, at 250, would end at 298, so it wraps.
					x[s] += r[3] + 2;
					row[s] = Math.max(row[s], r[4]);
				}
			}
			fits = true;
			for (int s = 0; s < MAX_IMAGES; s++) {
				// The height is the last row's bottom rounded up to a power of two. For slot 9
				// that is 6 rows of 5 fish, 26 apart, so the last row starts at 130 and ends at
				// 154, which rounds to 256 and fits the width of 256.
				h[s] = pow2(y[s] + row[s]);
				if (h[s] > w[s]) {
					w[s] *= 2;
					fits = false;
				}
			}
		}
		OpenGLImage[] images = new OpenGLImage[MAX_IMAGES];
		// Every slot gets an image of its final power-of-two size, named after its slot number.
		for (int s = 0; s < MAX_IMAGES; s++)
			images[s] = new OpenGLImage("imgs_800_480/textures" + s + ".png", w[s], h[s]);
		Texture[] textures = new Texture[MAX_TEXTURE];
		for (int[] r : TABLE) {
			// A nine-value row carries its trim rectangle. Other rows get offset 0, 0 and a frame
			// the size of the texture itself.
			boolean trim = r.length == 9;
			for (int i = r[0]; i < r[0] + r[1]; i++) {
				textures[i] = new PlistTexture(images[r[2]], pos[2 * i], pos[2 * i + 1], r[3], r[4],
						trim ? r[5] : 0, trim ? r[6] : 0, trim ? r[7] : r[3], trim ? r[8] : r[4]);
				// Six-value rows are cut into r[5] tiles across; for example, the 160-wide coin
				// digit strip at 393 becomes ten tiles.
				if (r.length == 6)
					textures[i].split(r[5], 1);
			}
		}
		// Indices that no row names share the first row's texture, so no entry below MAX_TEXTURE
		// is left null. If two rows named one index, the later row would win, both for its
		// position and its texture.
		for (int i = 0; i < MAX_TEXTURE; i++)
			if (textures[i] == null)
				textures[i] = textures[TABLE[0][0]];
		init(images, textures);
	}

	/**
	 * Smallest power of two not below n: 0 and 1 give 1, and 185 gives 256.
	 */
	private static int pow2(int n) {
		int p = 1;
		while (p < n)
			p <<= 1;
		return p;
	}
}
