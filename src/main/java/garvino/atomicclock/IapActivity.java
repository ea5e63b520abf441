/*
 * Builds a purchase screen: it enables edge-to-edge drawing, inflates the layout, attaches
 * listeners to the toolbar's navigation icon and the buy button, and shows the price from
 * App.productConfig on the button when a config is present. It then builds six feature rows (an
 * icon beside a text) in code and inserts them into a container from the layout. Each row goes in
 * before the container's last child, so that child stays at the end.
 */
package garvino.atomicclock;

import billing.ProVersionInfo;

import common.ClickHandler;
import unnamed.ClockUtils;
import unnamed.PurchaseClickListener;
import unnamed.ResultDispatcher;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import np.NPFog;

public class IapActivity extends AppCompatActivity {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(NPFog.d(2049049778));
        MaterialToolbar materialToolbar = (MaterialToolbar) findViewById(NPFog.d(2049246583));
        materialToolbar.setNavigationOnClickListener(new ClickHandler(2, this));
        Button button = (Button) findViewById(NPFog.d(2049246449));
        button.setOnClickListener(new PurchaseClickListener((byte) 1));
        // The price is shown only when the product is known; otherwise the button keeps the
        // text from the layout. A null offer throws here instead of showing a null price.
        if (App.productConfig != null) {
            // The button reads the label, a colon, then the offer price, so a label "Buy" with
            // price "$2.99" shows "Buy: $2.99".
            String label = getResources().getString(NPFog.d(2050819210));
            ProVersionInfo productOffer = App.productConfig.getProVersionInfo();
            Objects.requireNonNull(productOffer);
            button.setText(label + ": " + productOffer.price);
        }
        // With edge-to-edge on, content can draw under the system bars; inset changes on this view
        // go to a listener that holds the toolbar.
        findViewById(NPFog.d(2049246674)).setOnApplyWindowInsetsListener(new ResultDispatcher(materialToolbar, (byte) 1));
        // Pairs of (icon drawable, feature text) shown as rows
        ArrayList arrayList = new ArrayList();
        // In each pair the first value is a drawable id and the second a string id; rows appear on
        // screen in this list's order.
        arrayList.add(Pair.create(2131230950, 2131886157));
        arrayList.add(Pair.create(2131230933, 2131886161));
        arrayList.add(Pair.create(2131230949, 2131886160));
        arrayList.add(Pair.create(2131230944, 2131886158));
        arrayList.add(Pair.create(2131230945, 2131886156));
        arrayList.add(Pair.create(2131230935, 2131886159));
        LinearLayout linearLayout = (LinearLayout) findViewById(NPFog.d(2049246236));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            LinearLayout linearLayout2 = new LinearLayout(linearLayout.getContext());
            // The icon and the text line up on their centers.
            linearLayout2.setVerticalGravity(Gravity.CENTER_VERTICAL);
            ImageView imageView = new ImageView(linearLayout2.getContext());
            imageView.setImageResource(((Integer) pair.first).intValue());
            // The icon is a 32dp square with a 20dp gap on its right before the text.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ClockUtils.dpToPx(32), ClockUtils.dpToPx(32));
            layoutParams.setMargins(0, 0, ClockUtils.dpToPx(20), 0);
            Context context = imageView.getContext();
            // Tint the icon with the color resolved from the theme attribute
            TypedValue typedValue = MaterialAttributes.resolve(context, 2130968842);
            // A resource id wins over raw color data, and a data value of 0 counts as absent; if
            // the attribute is unresolved or both values are 0, the tint stays null and the icon
            // is not tinted.
            ColorStateList colorStateList = null;
            if (typedValue != null) {
                int resourceId = typedValue.resourceId;
                if (resourceId != 0) {
                    colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                } else {
                    int data = typedValue.data;
                    if (data != 0) {
                        colorStateList = ColorStateList.valueOf(data);
                    }
                }
            }
            imageView.setImageTintList(colorStateList);
            linearLayout2.addView(imageView, layoutParams);
            TextView textView = new TextView(linearLayout2.getContext());
            textView.setText(((Integer) pair.second).intValue());
            textView.setTextAppearance(2131952141);
            linearLayout2.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows are inset 32dp on both sides, and the 12dp top margin spaces them apart.
            layoutParams2.setMargins(ClockUtils.dpToPx(32), ClockUtils.dpToPx(12), ClockUtils.dpToPx(32), 0);
            // Insert before the last child of the container
            linearLayout.addView(linearLayout2, linearLayout.getChildCount() - 1, layoutParams2);
        }
    }
}
