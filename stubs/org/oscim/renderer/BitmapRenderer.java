package org.oscim.renderer;

/**
 * Stand-in for the map renderer's BitmapRenderer: where an overlay bitmap (the scale bar) sits on
 * screen, an anchor plus an offset in pixels. It draws nothing.
 */
public class BitmapRenderer {
    private GLViewport.Position mPosition = GLViewport.Position.TOP_LEFT;
    private float mOffsetX;
    private float mOffsetY;

    public void setPosition(GLViewport.Position position) {
        this.mPosition = position;
    }

    public void setOffset(float x, float y) {
        this.mOffsetX = x;
        this.mOffsetY = y;
    }
}
