// Stand-in for the letter-avatar library's drawable under its shortened name: a filled circle of
// the given colour with a letter painted in its middle. a() gives a builder whose configuration
// methods each return it.
package com.a.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Locale;

public final class a_2 extends Drawable {
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String letter;
    private final boolean fitted;

    private a_2(Builder builder, String letter, int colour) {
        this.fitted = builder.fitted;
        this.letter = builder.upperCase ? letter.toUpperCase(Locale.ROOT) : letter;
        circle.setColor(colour);
        text.setColor(builder.textColour);
        text.setTypeface(Typeface.create(builder.font, builder.bold ? Typeface.BOLD : Typeface.NORMAL));
        text.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder a() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float radius = Math.min(r.width(), r.height()) / 2f;
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, circle);
        text.setTextSize(fitted ? radius : 32);
        canvas.drawText(letter, r.exactCenterX(), r.exactCenterY() - (text.descent() + text.ascent()) / 2, text);
    }

    @Override
    public int getIntrinsicWidth() {
        return 96;
    }

    @Override
    public int getIntrinsicHeight() {
        return 96;
    }

    @Override
    public void setAlpha(int alpha) {
        circle.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        circle.setColorFilter(filter);
        text.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Builder {
        private Typeface font = Typeface.DEFAULT;
        private boolean bold;
        private boolean upperCase;
        private boolean fitted;
        private int textColour = 0xFF000000;

        /** Begins the configuration. */
        public Builder e() {
            return this;
        }

        /** Bold letters. */
        public Builder a() {
            bold = true;
            return this;
        }

        public Builder a(Typeface font) {
            this.font = font;
            return this;
        }

        /** Upper-case letters. */
        public Builder b() {
            upperCase = true;
            return this;
        }

        /** White letters. */
        public Builder c() {
            textColour = 0xFFFFFFFF;
            return this;
        }

        /** Letters sized to the circle rather than to a fixed size. */
        public Builder d() {
            fitted = true;
            return this;
        }

        /** Ends the configuration. */
        public Builder f() {
            return this;
        }

        /** A round drawable of the letter on that colour. */
        public Drawable a(String letter, int colour) {
            return new a_2(this, letter, colour);
        }
    }
}
