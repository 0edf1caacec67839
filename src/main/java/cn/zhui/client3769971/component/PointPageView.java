/*
 * Draws a page indicator whose size follows its height: each page takes a slot two heights wide,
 * with a dot in its centre. setPageCount requests a layout because the width changes, while
 * setPageIndex only redraws.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page, the current one filled white. */
public class PointPageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int pageIndex;

    public PointPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        requestLayout();
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        invalidate();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // The width spec is ignored; the width is twice the height for each page, so a height of
        // 12 with 5 pages gives 120 by 12.
        setMeasuredDimension(size * 2 * pageCount, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == pageIndex ? 0xFFFFFFFF : 0x80000000);
            // Dot i is centred at x = size*(2i+1), the middle of its slot, with a radius of a
            // third of the height; for a height of 12, dots of radius 4 sit at 12, 36, 60.
            canvas.drawCircle(size * (2 * i + 1), size / 2f, size / 3f, paint);
        }
    }
}
