/*
 * Checks under Robolectric how ScaleImageView measures itself with and without a drawable; JUnit
 * makes a new instance for each test, so every test starts from a fresh view that has no drawable.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.custom;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScaleImageViewTest {
    private final ScaleImageView view = new ScaleImageView(RuntimeEnvironment.getApplication());

    private void measure(int width, int height) {
        // A size of 0 is passed as UNSPECIFIED and marks the side the view must work out; any
        // other size is EXACTLY.
        view.measure(MeasureSpec.makeMeasureSpec(width, width == 0 ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, height == 0 ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
    }

    private void assertMeasured(int width, int height) {
        assertEquals(width, view.getMeasuredWidth());
        assertEquals(height, view.getMeasuredHeight());
    }

    @Test
    public void aMissingDimensionComesFromThePicturesAspectRatio() {
        view.setImageDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        // With height 150 fixed on a 400x300 bitmap, the width should be 150 * 400 / 300 = 200,
        // and a fixed width of 600 should give 600 * 300 / 400 = 450.
        measure(0, 150);
        assertMeasured(200, 150);
        measure(600, 0);
        assertMeasured(600, 450);
        measure(0, 0);
        assertMeasured(0, 0);
        measure(100, 100);
        assertMeasured(100, 100);
    }

    @Test
    public void noPictureMeasuresNothingAndAZeroSizedOneFallsBackToImageView() {
        measure(600, 0);
        assertMeasured(0, 0);
        // A ShapeDrawable given no size should keep the exact width and measure 1 high.
        view.setImageDrawable(new ShapeDrawable());
        measure(500, 0);
        assertMeasured(500, 1);
    }
}
