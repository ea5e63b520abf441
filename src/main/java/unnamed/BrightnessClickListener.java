/*
 * Turns a click into a brightness-mode refresh of the colour picker. It splits the colour for key
 * into a full-brightness base colour and a 0–100 brightness value, loads that value into the
 * brightness slider, optionally resets alpha, then sets pickerMode to 0 and re-applies the colour.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

public final class BrightnessClickListener implements View.OnClickListener {
    public final ColorPickerDialog owner;
    public final String key;
    public final boolean animate;

    public BrightnessClickListener(ColorPickerDialog colorPickerDialog, String key, boolean animate) {
        this.owner = colorPickerDialog;
        this.key = key;
        this.animate = animate;
    }

    @Override
    public final void onClick(View view) {
        float[] hsv = new float[3];
        ColorPickerDialog colorPickerDialog = owner;
        Color.colorToHSV(colorPickerDialog.getColor(this.key, this.animate), hsv);
        // The HSV value channel runs 0.0–1.0 and becomes the slider's percentage. For example, V
        // 0.456 gives Math.round(45.6) = 46.
        int brightness = Math.round(hsv[2] * 100.0f);
        // Value is forced to 1.0, so baseColor keeps only hue and saturation and brightness is
        // left to the slider.
        hsv[2] = 1.0f;
        colorPickerDialog.baseColor = Color.HSVToColor(hsv);
        // The flag is true only while setValue runs, which marks the slider change as made by code
        // for anything that reads updatingSliders.
        colorPickerDialog.updatingSliders = true;
        colorPickerDialog.brightnessSlider.setValue(brightness);
        colorPickerDialog.updatingSliders = false;
        if (this.animate) {
            colorPickerDialog.alphaSlider.setValue(100.0f);
        }
        colorPickerDialog.pickerMode = 0;
        colorPickerDialog.applyColor(this.key, this.animate);
    }
}
