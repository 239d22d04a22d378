/*
 * Fixes how many fish kinds every diary array holds.
 */
package com.dorvivia.fish.diary;

/**
 * The diary counts catches per fish kind, ids 0 to FISH_KINDS-1.
 */
public interface DataConstant {
	int FISH_KINDS = 13;
}
