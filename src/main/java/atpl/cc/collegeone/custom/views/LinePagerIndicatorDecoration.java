/*
 * Paints a row of short horizontal lines centred at the bottom of a RecyclerView, one per adapter
 * item. getItemOffsets reserves a strip under each item for them, and onDrawOver darkens the line
 * of the first visible item when the layout manager is linear.
 */
package atpl.cc.collegeone.custom.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one short line per item under a horizontal list, the first visible item's line
 * highlighted.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    private static final int HEIGHT = 16;
    private static final int LENGTH = 24;
    private static final int GAP = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicatorDecoration() {
        paint.setStrokeWidth(4);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        // Centres the row: with 3 items it is 3*24 + 2*8 = 88 px wide, so in a 400 px list it
        // starts at (400 - 88) / 2 = 156 and the lines begin at 156, 188 and 220.
        float start = (parent.getWidth() - (LENGTH * count + GAP * (count - 1))) / 2f;
        float y = parent.getHeight() - HEIGHT / 2f;
        int active = 0;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // With no visible item this returns -1 (RecyclerView.NO_POSITION) and no line is
            // darkened; with another layout manager the first line stays dark.
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? Color.DKGRAY : Color.LTGRAY);
            float x = start + i * (LENGTH + GAP);
            c.drawLine(x, y, x + LENGTH, y, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = HEIGHT;
    }
}
