/*
 * Builds TitleView from a hand-made attribute set and checks its right button. Its text comes from
 * the attributes, while its text colour and size stay those of a plain Button unless
 * right_button_text_color is given.
 */
package com.velrovel.commom.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.example.DDlibs.smarthhomedemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleViewTest {

    /**
     * Sets the three attributes every call shares and adds the text colour only when one is given,
     * so null tests the unset case; getmButtonMenu returns the button under test.
     */
    private static Button rightButton(Activity activity, String textColor) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.show_right_button, "true")
                .addAttribute(R.attr.right_button_text, "Save")
                .addAttribute(R.attr.right_button_bg, "#00FF00");
        if (textColor != null) {
            attrs.addAttribute(R.attr.right_button_text_color, textColor);
        }
        AttributeSet set = attrs.build();
        return new TitleView(activity, set).getmButtonMenu();
    }

    @Test
    public void rightButtonKeepsItsOwnTextColourAndSizeUnlessTheLayoutSetsThem() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A Button built in the same activity gives the default colour and size to compare
        // against.
        Button plain = new Button(activity);

        Button unset = rightButton(activity, null);
        assertEquals("Save", unset.getText().toString());
        assertEquals(plain.getCurrentTextColor(), unset.getCurrentTextColor());
        assertEquals(plain.getTextSize(), unset.getTextSize(), 0.01f);

        // With "#FF0000" given, the colour is exactly Color.RED.
        assertEquals(Color.RED, rightButton(activity, "#FF0000").getCurrentTextColor());
    }
}
