/*
 * Draws a beam as a base frame with a stretchable beam frame attached to it, fading both together
 * through an alpha-scaled colour.
 */
package com.dorvivia.fish.view;

import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.PartialFrame;
import com.dorvivia.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class Laser extends CombineDrawable {

    private PartialFrame _laser;
    private PartialFrame _laserbase;

    public Laser(Texture baseTexture, Texture laserTexture, float length) {
        // The base shows its texture's full width but 5 units less than its height. The beam is
        // laid out against it through LayoutUtil with a -5 vertical shift.
        _laserbase = new PartialFrame(baseTexture, baseTexture._width, baseTexture._height - 5);
        _laser = new PartialFrame(laserTexture);
        LayoutUtil.layout(_laser, 0.5f, 0, _laserbase, 0.5f, 1, 0, -5f);
        _width = baseTexture._width;
    }

    @Override
    public void drawing(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(_x, _y, _z);
        if (_degree != 0.0f) {
            gl.glRotatef(_degree, 0, 0, 1);
        }
        if (_scalex != 1 || _scaley != 1) {
            gl.glScalef(_scalex, _scaley, 1);
        }
        // The colour is set on every draw, before the offset translation, and reset to white
        // afterwards so later drawables are not tinted.
        gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
        gl.glTranslatef(_offsetx, _offsety, 0);

        drawComponent(gl);
        gl.glColor4f(1, 1, 1, 1);
        gl.glPopMatrix();
    }

    @Override
    protected void drawComponent(GL10 gl) {
        _laserbase.drawing(gl);
        _laser.drawing(gl);
    }

    public void setLength(float length) {
        _laser.setRectForce(0, 0, _laser.getWidth(), length);
    }

}
