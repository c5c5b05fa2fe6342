// Stand-in for com.android.widget.HeaderGridView (a GridView with header views, as copied into
// apps; no published artifact), written from the app's calls. Each header takes one row of the
// grid: its first cell holds the header, drawn across the grid's full width, the other cells of
// the row are empty. Item positions seen by listeners therefore start after
// getHeaderViewCount() * getNumColumns() header cells.
package com.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeaderGridView extends GridView {

    private final List<HeaderInfo> headers = new ArrayList<HeaderInfo>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds a header row above the items.
     *
     * @param v            the header view
     * @param data         what getItemAtPosition answers for the header
     * @param isSelectable whether the header can be clicked like an item
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        HeaderInfo info = new HeaderInfo();
        info.container = new FullWidthLayout(getContext());
        info.container.addView(v);
        info.data = data;
        info.selectable = isSelectable;
        headers.add(info);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headerAdapter != null) {
            headerAdapter.release();
        }
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With auto_fit columns the count is only known now: re-lay the header rows if it changed.
        if (headerAdapter != null && !headers.isEmpty() && headerAdapter.columns != columns()) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        return Math.max(1, getNumColumns());
    }

    private static final class HeaderInfo {
        FullWidthLayout container;
        Object data;
        boolean selectable;
    }

    /** Holds a header and measures it as wide as the grid's content, not as one column. */
    private final class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Empty cell beside a header, as tall as the header. */
    private static final class FillerView extends View {
        final View header;

        FillerView(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    /** Puts the header rows before the wrapped adapter's items. */
    private final class HeaderAdapter extends BaseAdapter {
        final ListAdapter wrapped;
        int columns;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            this.columns = columns();
            wrapped.registerDataSetObserver(observer);
        }

        void release() {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public void notifyDataSetChanged() {
            columns = columns();
            super.notifyDataSetChanged();
        }

        private int headerCells() {
            return headers.size() * columns;
        }

        @Override
        public int getCount() {
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            if (position < headerCells()) {
                return position % columns == 0 ? headers.get(position / columns).data : null;
            }
            return wrapped.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            if (position < headerCells()) {
                return -1;
            }
            return wrapped.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                HeaderInfo info = headers.get(position / columns);
                if (position % columns == 0) {
                    return info.container;
                }
                return new FillerView(parent.getContext(), info.container);
            }
            return wrapped.getView(position - headerCells(), convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                return ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return wrapped.getItemViewType(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return headers.isEmpty() && wrapped.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < headerCells()) {
                return position % columns == 0 && headers.get(position / columns).selectable;
            }
            return wrapped.isEnabled(position - headerCells());
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }
    }
}
