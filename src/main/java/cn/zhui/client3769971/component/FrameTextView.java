/*
 * A text view whose applyFrameStyle builds a new GradientDrawable on every call, using the
 * module's config and the colour scheme of a ModulePageLayout.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ModuleConfig;

/** A text of a page module, in a frame whose look follows the module's decoration. */
public class FrameTextView extends TextView {
    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Variant 0 is a module's title bar, 1 a highlighted cell, 2 a plain cell. A decoration style
     * other than 0 draws the frame's border.
     */
    public void applyFrameStyle(ModuleConfig config, int variant, ModulePageLayout.ColorScheme scheme) {
        GradientDrawable frame = new GradientDrawable();
        // The fill depends on the variant: 0 uses evenRowColor, 1 uses altOddRowColor, and any
        // other value uses altEvenRowColor.
        frame.setColor(variant == 0 ? scheme.evenRowColor : variant == 1 ? scheme.altOddRowColor : scheme.altEvenRowColor);
        if (config.decorStyle != 0) {
            // The border is 1 pixel wide, in the highlight colour for variant 1 and in the
            // scheme's divider colour otherwise.
            frame.setStroke(1, variant == 1 ? config.highlightColor : scheme.dividerColor);
        }
        setBackground(frame);
        // Only the title variant gets white text and padding, in pixels rather than dp. Other
        // variants keep their current text colour, which is why ModulePageLayout sets it after
        // calling this.
        if (variant == 0) {
            setTextColor(0xFFFFFFFF);
            setPadding(12, 8, 12, 8);
        }
    }
}
