/*
 * Reads getTypeface right after the superclass constructor has applied the XML attributes, so the
 * field holds the initial face; later setTypeface calls do not update it.
 */
package com.zalnoro.welikeit.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that keeps the typeface it was created with in a public field.
 */
public class CustomeTextView extends AppCompatTextView {
    public Typeface typeface;

    public CustomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.typeface = getTypeface();
    }
}
