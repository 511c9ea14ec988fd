/*
 * Cuts a sprite sheet into an even grid and returns the cells, row by row, as a timed animation.
 */
package com.jalnetor.ninjaWarPrototype.helper;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimationLoader {


  public Animation<TextureRegion> load(Texture tx, int col, int row,float time){
      // Integer division sets the cell size, so 500 pixels over 5 columns gives 100-pixel cells
      // and any remainder pixels are dropped.
      TextureRegion[][] txRegion = TextureRegion.split(tx, tx.getWidth()/col, tx.getHeight()/row);
      int idx = 0;
      TextureRegion[] frames = new TextureRegion[col*row];

      //Load frames to animation
      for (int y = 0; y< row;y++){
          for (int x=0;x<col;x++){
              frames[idx++] = txRegion[y][x];
          }
      }

      return new Animation(time,frames);

  }
}
