/*
 * An image view that reads an optional yoTint attribute from the layout or style and, when it is
 * present, tints the image with that single color.
 */
package yo.lib.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import yo.lib.R;

public final class YoImageView extends AppCompatImageView {
	// Default-arguments constructor: bits of mask tell which arguments fall back to defaults
	public YoImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
		// Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
		// For example, mask 6 from the one-argument constructor yields (context, null, 0).
		this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	public YoImageView(Context context) {
		this(context, null, 0, 6, null);
	}

	public YoImageView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0, 4, null);
	}

	public YoImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		Intrinsics.checkParameterIsNotNull(context, "context");
		// Passing 0 as defStyleRes means only the layout attributes, defStyleAttr and the theme
		// can supply yoTint.
		TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.YoImageView, defStyleAttr, 0);
		if (attributes.hasValue(R.styleable.YoImageView_yoTint)) {
			int index = attributes.getIndex(R.styleable.YoImageView_yoTint);
			TypedValue typedValue = new TypedValue();
			attributes.getValue(index, typedValue);
			int tintColor;
			// A TYPE_ATTRIBUTE value names a theme attribute, not a color resource, so it must be
			// resolved before its resourceId is usable.
			if (typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
				// theme attribute reference, resolve it through the theme
				TypedValue resolvedValue = new TypedValue();
				// With resolveRefs true, the theme lookup follows references down to a final
				// value, whose resourceId is then read as a color.
				context.getTheme().resolveAttribute(typedValue.data, resolvedValue, true);
				tintColor = ContextCompat.getColor(context, resolvedValue.resourceId);
			} else {
				// Otherwise the value is taken as a direct color resource reference, resolved
				// against the current theme.
				tintColor = ResourcesCompat.getColor(context.getResources(), typedValue.resourceId, context.getTheme());
			}
			ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(tintColor));
		}
		// Recycling returns the TypedArray to the system, so it must come after the last read from
		// attributes.
		attributes.recycle();
	}
}
