/*
 * An image view for grid cells that, when built as square, measures its height from the same spec
 * as its width.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.widget.ImageView;

/** An image cell of a grid; a square one is as high as it is wide. */
public class MyGridImageView extends ImageView {
    private final boolean square;

    public MyGridImageView(Context context, boolean square) {
        super(context);
        this.square = square;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec in place of the height spec makes a square cell follow its
        // column: an exact width of 120 pixels gives a 120 by 120 cell.
        super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
    }
}
