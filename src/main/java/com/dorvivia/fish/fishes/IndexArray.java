/*
 * Fixed-capacity ArrayCacheable of Fish whose capacity is given by max.
 */
package com.dorvivia.fish.fishes;

import com.dorvivia.game.cache.ArrayCacheable;

public class IndexArray extends ArrayCacheable<Fish> {

   public IndexArray(int max)
   {
      super(new Fish[max]);
   }
}
