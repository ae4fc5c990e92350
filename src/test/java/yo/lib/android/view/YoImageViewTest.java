/*
 * Checks that YoImageView turns its yoTint attribute into the image tint list, and that without
 * the attribute the tint stays null through both the attribute-set and the context-only
 * constructors.
 */
package yo.lib.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yo.lib.R;

@RunWith(RobolectricTestRunner.class)
public class YoImageViewTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void yoTintColourBecomesTheImageTint() {
		YoImageView view = new YoImageView(context, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.yoTint, "@android:color/holo_red_dark").build());
		// The attribute's colour reference must reach the tint's default colour unchanged.
		assertEquals(context.getColor(android.R.color.holo_red_dark), view.getImageTintList().getDefaultColor());
	}

	@Test
	public void withoutYoTintThereIsNoTint() {
		assertNull(new YoImageView(context, Robolectric.buildAttributeSet().build()).getImageTintList());
		assertNull(new YoImageView(context).getImageTintList());
	}
}
