package org.oscim.layers.vector.geometries;

/**
 * Stand-in for the map renderer's vector Style: how a path is drawn (colour as ARGB, width in
 * pixels, generalization in pixels).
 */
public class Style {
    public final int strokeColor;
    public final float strokeWidth;
    public final int generalization;

    private Style(Builder builder) {
        this.strokeColor = builder.strokeColor;
        this.strokeWidth = builder.strokeWidth;
        this.generalization = builder.generalization;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int strokeColor = 0xFF000000;
        private float strokeWidth = 1;
        private int generalization = 0;

        public Builder strokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder strokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder generalization(int generalization) {
            this.generalization = generalization;
            return this;
        }

        public Style build() {
            return new Style(this);
        }
    }
}
