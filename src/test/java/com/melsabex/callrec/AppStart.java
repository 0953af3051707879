/*
 * Launches the app, draws its window into a PNG and prints the visible texts. It uses
 * Robolectric's native graphics mode, so drawing the window produces real pixels.
 */
package com.melsabex.callrec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): launches the launcher activity, writes target/app-start.png of its
 * window and prints the texts on the screen. Not part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void startApp() throws Exception {
        start();
        View window = activity.getWindow().getDecorView();
        // The size comes from the layout done during start(); a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen texts:");
        print(window);
        System.out.println("Wrote target/app-start.png");
    }

    private static void print(View view) {
        // isShown is false under any hidden ancestor, so whole hidden subtrees are skipped;
        // TextViews with empty text print nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
