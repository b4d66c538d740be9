package com.me.libgdx;

/**
 * The 31 board patterns a round picks from (PatternBuffer takes one with nextInt(31)). Row 0 of a
 * pattern comes out first and the rows after it stack above it; rows are 16 and 15 tiles long in
 * turn, starting with 16, and every pattern has an even row count, so joined patterns keep the
 * alternation. Tiles: -1 empty, 0..2 the three colours of the round, 21 a jewel.
 * Row 0 is full, no two empty tiles sit side by side and both ends of a 15 row are filled, so
 * every tile touches a tile in the row above and the row below and none floats.
 */
public class AppFlags {
	public static short[][][] patterns = new short[31][][];

	static {
		for (int p = 0; p < 31; p++) {
			// Always even, 8 to 16 rows (p % 5 gives 0..4), so joined patterns keep the 16/15
			// alternation.
			int rows = 8 + 2 * (p % 5);		// 8 to 16 rows
			int gap = 4 + (p / 4) % 4;		// one empty tile in every 4 to 7
			patterns[p] = new short[rows][];
			for (int r = 0; r < rows; r++) {
				int len = (r % 2 == 0) ? 16 : 15;
				patterns[p][r] = new short[len];
				for (int c = 0; c < len; c++) {
					int band;
					switch (p % 4) {
					case 0: band = c / 3; break;			// columns
					case 1: band = r / 2; break;			// rows
					case 2: band = (c + r) / 3; break;		// slants
					default: band = c / 4 + r / 2;			// blocks
					}
					// band and p are never negative, so the colour is always 0, 1 or 2.
					short tile = (short) ((band + p) % 3);
					// The jewel is set before the gap check, so the next step can still turn a
					// jewel cell empty.
					if ((r * 5 + c * 3 + p) % 29 == 0)
						tile = 21;
					// Row 0 stays full and the ends of a 15 row stay filled. Empties in one row
					// fall gap cells apart, at least 4, so two never sit side by side.
					if (r > 0 && (c + r + p) % gap == 0 && !(len == 15 && (c == 0 || c == 14)))
						tile = -1;
					patterns[p][r][c] = tile;
				}
			}
		}
	}
}
