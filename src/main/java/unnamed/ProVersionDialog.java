/*
 * Bottom sheet that advertises the pro version: onCreateView inflates the layout, builds three
 * clock previews from stacked image layers, fills the buy button with the configured price and
 * adds one icon-and-text row per pro feature. onViewCreated then expands the sheet, and onCancel
 * sets MainActivity.purchaseDialogShown and passes false to the host's onPurchaseDialogClosed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Objects;

import billing.ProVersionInfo;

import np.NPFog;

import garvino.atomicclock.App;
import garvino.atomicclock.MainActivity;
import garvino.atomicclock.R;

public class ProVersionDialog extends BottomSheetDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_proversion, container, false);

        View heading = view.findViewById(NPFog.d(2141319943));
        // The title view is marked as an accessibility heading so screen readers can jump to it.
        ViewCompat.setAccessibilityHeading(heading, true);

        view.findViewById(NPFog.d(2141319724)).setOnClickListener(new DialogClickListener(this, (byte) 5));

        LinearLayout previewContainer = view.findViewById(NPFog.d(2141319722));
        //add previews

        int[] clockFaceDrawables = {5, 26, 9};
        // Index i of both arrays picks the face and hand style of preview i, so the arrays must
        // keep at least as many entries as the loop count of 3.
        int[] clockHandDrawables = {7, 4, 10};

        // One tint color, read from the theme through the preview container, is applied to every
        // layer of every preview.
        int clockFaceColor = MaterialColors.getColor(previewContainer, R.attr.colorOnPrimaryContainer);

        for(int i = 0; i < 3; i++) {
            FrameLayout layFrame = new FrameLayout(view.getContext());

            // The middle preview has no padding and so draws larger than the two outer ones, which
            // are inset by 10dp on each side.
            int padding = ClockUtils.dpToPx(i == 1 ? 0 : 10);

            layFrame.setPadding(padding, padding, padding, padding);

            // Layers stack in order face, hour hand, minute hand, center dot, each filling the
            // frame; the matching rotations put the hour hand at 305 degrees and the minute hand
            // at 60, while the face and dot stay upright.
            int[] layerDrawables = {ClockUtils.clockFaceDrawable(clockFaceDrawables[i]), ClockUtils.hourHandDrawable(clockHandDrawables[i]), ClockUtils.minuteHandDrawable(clockHandDrawables[i]), R.drawable.dot};
            float[] layerRotations = {0,305,60,0};

            for(int j = 0; j < 4; j++) {
                ImageView layImage = new ImageView(view.getContext());
                layImage.setImageResource(layerDrawables[j]);
                layImage.setColorFilter(clockFaceColor);
                layImage.setRotation(layerRotations[j]);
                layFrame.addView(layImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }

            // Zero width with weight 1 and MATCH_PARENT height splits the row's width equally
            // among the three previews.
            previewContainer.addView(layFrame, new LinearLayout.LayoutParams(0, -1, 1f));
        }

        //set suggested price

        MaterialButton btnBuy = view.findViewById(NPFog.d(2141319893));
        btnBuy.setOnClickListener(new PurchaseClickListener((byte) 1));
        // Without a product configuration the button keeps its layout text; with one, a null pro
        // version info makes requireNonNull throw NullPointerException.
        if(App.productConfig != null)
        {
            // The button text is a localized prefix, a colon and space, then the configured price.
            String sPricePrefix = getResources().getString(NPFog.d(2142892677)) + ": ";
            ProVersionInfo proVersionInfo = App.productConfig.getProVersionInfo();
            btnBuy.setText(sPricePrefix + Objects.requireNonNull(proVersionInfo).price);
        }

        //add messages and icons

        ArrayList<Pair<Integer, Integer>> arProps = new ArrayList<>();

        // Each pair holds an icon drawable first and a string resource second; list order is the
        // on-screen row order.
        arProps.add(Pair.create(R.drawable.ic_fluent_clock_24_regular, R.string.ProVersion_ClockFaces));
        arProps.add(Pair.create(R.drawable.ic_fluent_text_font_24_regular, R.string.ProVersion_Fonts));
        arProps.add(Pair.create(R.drawable.ic_fluent_square_hint_sparkles_24_regular, R.string.ProVersion_Widget));
        arProps.add(Pair.create(R.drawable.ic_fluent_tap_single_24_regular, R.string.ProVersion_TapOptions));
        arProps.add(Pair.create(R.drawable.ic_fluent_megaphone_off_24_regular, R.string.ProVersion_NoAds));
        arProps.add(Pair.create(R.drawable.ic_fluent_rocket_24_regular, R.string.ProVersion_AllUpcomingProFeatures));

        LinearLayout msgContainer = view.findViewById(NPFog.d(2141319802));

        for(Pair<Integer, Integer> prop : arProps)
        {
            LinearLayout layRow = new LinearLayout(view.getContext());
            layRow.setVerticalGravity(Gravity.CENTER_VERTICAL);

            ImageView ivIcon = new ImageView(layRow.getContext());
            ivIcon.setImageResource(prop.first);
            LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(ClockUtils.dpToPx(40), ClockUtils.dpToPx(40));
            lpIcon.setMarginEnd(ClockUtils.dpToPx(14));
            int padding = ClockUtils.dpToPx(9); // 9dp to leave 22dp inside the 40dp container

            ivIcon.setPadding(padding, padding, padding, padding);
            // The icon gets a rounded square background in the surface container color and is
            // tinted with the primary color.
            GradientDrawable iconSquare = new GradientDrawable();
            iconSquare.setColor(MaterialColors.getColor(ivIcon, R.attr.colorSurfaceContainerHighest));
            iconSquare.setCornerRadius(ClockUtils.dpToPx(14));
            ivIcon.setBackground(iconSquare);
            ivIcon.setColorFilter(MaterialColors.getColor(ivIcon, R.attr.colorPrimary));
            // The icon is decorative, so accessibility services read only the row's text.
            ivIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            layRow.addView(ivIcon, lpIcon);

            TextView txText = new MaterialTextView(layRow.getContext());
            txText.setTextAppearance(R.style.TextAppearance_Material3_BodyLarge);
            txText.setText(prop.second);

            // The text takes the remaining width through zero width and weight 1, and wraps its
            // height.
            layRow.addView(txText, new LinearLayout.LayoutParams(0, -2, 1));
            LinearLayout.LayoutParams lpRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpRowParams.setMargins(0, ClockUtils.dpToPx(10), 0, 0);
            // Inserting at the current child count appends each row after anything already in the
            // container, with a 10dp gap above it.
            msgContainer.addView(layRow, msgContainer.getChildCount(), lpRowParams);
        }

        return view;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The flag is set before the activity is notified, and only a MainActivity host gets the
        // callback.
        MainActivity.purchaseDialogShown = true;
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onPurchaseDialogClosed(false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // requireDialog throws IllegalStateException when the fragment has no dialog, so this
        // relies on the fragment being shown as a dialog.
        ClockUtils.expandBottomSheet((BottomSheetDialog) requireDialog(), view);
    }
}
