/*
 * Builds the colour dialog in code: a preview strip, a palette row, a brightness slider, an
 * opacity slider and a reset button. Every palette tap or user slider move goes through
 * applyColor. applyColor combines the base colour's hue and saturation with the brightness slider
 * and the opacity slider, shows the result, stores it under the key argument, and refreshes the
 * matching row in a parent SettingsBaseFragment. Since each change is already stored, the OK
 * button only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;

import garvino.atomicclock.App;
import garvino.atomicclock.R;

/**
 * The clock colour picker: a palette of base colours, a brightness and an opacity slider (0-100).
 * Each change is stored at once under the row's key; reset brings back white.
 */
public final class ColorPickerDialog extends DialogFragment implements View.OnClickListener, Slider.OnChangeListener {
    /**
     * A swatch's tag holds its palette colour, and onClick reads it back from there.
     */
    public static final int[] PALETTE = {Color.WHITE, Color.RED, 0xffff9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    /**
     * Only the hue and saturation of baseColor count, because applyColor replaces its value
     * component with the brightness slider.
     */
    public int baseColor;
    /**
     * Set while sliders are changed in code, so onValueChange does not write a colour built from a
     * half-initialised state.
     */
    public boolean updatingSliders;
    public int pickerMode;
    public Slider brightnessSlider;
    public Slider alphaSlider;
    public View preview;

    /**
     * onCreateDialog and both listeners read title and key through requireArguments, so the dialog
     * has to be created here and not with the bare constructor.
     */
    public static ColorPickerDialog newInstance(int title, String key) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("title", title);
        arguments.putString("key", key);
        dialog.setArguments(arguments);
        return dialog;
    }

    /** The stored colour, or the default one for a reset. */
    public final int getColor(String key, boolean reset) {
        return reset ? Color.WHITE : App.preferences.getInt(key, Color.WHITE);
    }

    public final void applyColor(String key, boolean animate) {
        // Example: red at brightness 50 and opacity 50 gives hsv (0, 1, 0.5) and alpha
        // round(127.5) = 128.
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[2] = brightnessSlider.getValue() / 100f;
        int color = Color.HSVToColor(Math.round(alphaSlider.getValue() * 2.55f), hsv);
        preview.setBackgroundColor(color);
        App.preferences.edit().putInt(key, color).apply();
        // Only a parent SettingsBaseFragment is refreshed, so the dialog has to be shown as its
        // child for the row's swatch to redraw.
        Fragment parent = getParentFragment();
        if (parent instanceof SettingsBaseFragment) {
            SettingsBaseFragment settings = (SettingsBaseFragment) parent;
            // The row is found by its key, and orElse passes null when no row matches.
            settings.adapter.refresh(settings.items.stream().filter(new NameMatchPredicate(key)).findFirst().orElse(null));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        String key = requireArguments().getString("key");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ClockUtils.dpToPx(24);
        layout.setPadding(padding, padding, padding, 0);
        preview = new View(context);
        // A width of -1 is MATCH_PARENT, so the preview spans the dialog's width.
        layout.addView(preview, -1, ClockUtils.dpToPx(48));
        LinearLayout palette = new LinearLayout(context);
        for (int color : PALETTE) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            // Zero width with weight 1 splits the row evenly among the eight swatches.
            palette.addView(swatch, new LinearLayout.LayoutParams(0, ClockUtils.dpToPx(36), 1f));
        }
        layout.addView(palette);
        brightnessSlider = addSlider(layout);
        alphaSlider = addSlider(layout);
        // Without the guard, setting the alpha slider would run applyColor while baseColor is
        // still 0. That would store a colour the user never picked over the saved one.
        updatingSliders = true;
        // Stored alpha is 0 to 255 and the slider is a percentage. For example, 255 / 2.55 = 100
        // and 128 gives 50.2, which rounds to 50.
        alphaSlider.setValue(Math.round(Color.alpha(getColor(key, false)) / 2.55f));
        updatingSliders = false;
        MaterialButton reset = new MaterialButton(context);
        reset.setText(R.string.Reset);
        reset.setOnClickListener(new BrightnessClickListener(this, key, true));
        layout.addView(reset);
        // The same listener type as the reset button, but with reset false, runs once here before
        // the dialog is built.
        new BrightnessClickListener(this, key, false).onClick(reset);
        return new MaterialAlertDialogBuilder(context)
                .setTitle(requireArguments().getInt("title"))
                .setView(layout)
                .setPositiveButton(R.string.Ok, null)
                .create();
    }

    /**
     * Both sliders use this dialog as their listener, so moving either one rebuilds the whole
     * colour from both values.
     */
    public final Slider addSlider(LinearLayout layout) {
        Slider slider = new Slider(layout.getContext());
        slider.setValueTo(100f);
        slider.setStepSize(1f);
        slider.addOnChangeListener(this);
        layout.addView(slider);
        return slider;
    }

    /** A palette colour was tapped. */
    @Override
    public void onClick(View swatch) {
        baseColor = (Integer) swatch.getTag();
        applyColor(requireArguments().getString("key"), false);
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // fromUser is not checked, so changes made in code are held back only by updatingSliders.
        if (!updatingSliders) {
            applyColor(requireArguments().getString("key"), false);
        }
    }
}
