// Stand-in for the IndexableRecyclerView library (me.yokeyword.indexablerv): only what the app calls.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list grouped by the first letter of each item's pinyin (A to Z, then "#" for anything else),
 * each group under a title row, below any header adapters' rows; an index bar on the right
 * scrolls to a group when touched.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class IndexableLayout extends FrameLayout {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final RealAdapter realAdapter = new RealAdapter();
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private List<EntityWrapper> contentRows = new ArrayList<>();
    private final List<EntityWrapper> rows = new ArrayList<>();
    private IndexableAdapter adapter;
    private TextView overlay;
    private boolean showAllLetter = true;
    private int compareMode;

    // In this stub no title row stays pinned at the top of the list while it scrolls, unlike the
    // library, which keeps the current group's title in view as a sticky header.
    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(realAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * true: the index bar lists every letter A to Z and "#"; false: only the letters that have
     * rows.
     */
    public void showAllLetter(boolean showAllLetter) {
        this.showAllLetter = showAllLetter;
        updateIndexBar();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 0 orders items by the first letter of their pinyin only, keeping the given order within a
     * group; any other value also orders each group by the whole pinyin.
     */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        if (adapter.datas != null) {
            onDatasChanged();
        } else {
            rebuildRows();
        }
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headers.add(headerAdapter);
        rebuildRows();
    }

    /**
     * While the index bar is touched, the touched letter shows large in the middle of the list.
     */
    public void setOverlayStyle_Center() {
        if (overlay != null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        overlay = new TextView(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xAA000000);
        background.setCornerRadius(8 * density);
        overlay.setBackground(background);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        int size = (int) (64 * density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Groups the adapter's items afresh, shows them and calls the adapter's callback.
     */
    void onDatasChanged() {
        // In this stub the items are converted and grouped at once on the calling thread, and the
        // callback below runs before setDatas returns; the library does this work on a background
        // thread and hands the rows back later on the main thread.
        List<IndexableEntity> datas = adapter.datas;
        List<EntityWrapper> items = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = datas.get(i);
            String field = entity.getFieldIndexBy();
            String pinyin = field == null ? "" : PinyinUtil.getPingYin(field);
            entity.setFieldPinyinIndexBy(pinyin);
            EntityWrapper wrapper = new EntityWrapper();
            wrapper.index = letterOf(pinyin);
            wrapper.pinyin = pinyin;
            wrapper.data = entity;
            wrapper.originalIndex = i;
            wrapper.itemType = EntityWrapper.TYPE_CONTENT;
            items.add(wrapper);
        }
        Collections.sort(items, new Comparator<EntityWrapper>() {
            @Override
            public int compare(EntityWrapper a, EntityWrapper b) {
                int byLetter = LETTERS.indexOf(a.index) - LETTERS.indexOf(b.index);
                if (byLetter != 0 || compareMode == 0) {
                    return byLetter;
                }
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        List<EntityWrapper> grouped = new ArrayList<>();
        String last = null;
        for (EntityWrapper item : items) {
            if (!item.index.equals(last)) {
                EntityWrapper title = new EntityWrapper();
                title.index = item.index;
                title.indexTitle = item.index;
                title.itemType = EntityWrapper.TYPE_TITLE;
                grouped.add(title);
                last = item.index;
            }
            grouped.add(item);
        }
        contentRows = grouped;
        rebuildRows();
        if (adapter.callback != null) {
            adapter.callback.onFinished(new ArrayList<>(grouped));
        }
    }

    void onRebind() {
        realAdapter.notifyDataSetChanged();
    }

    private static String letterOf(String pinyin) {
        if (pinyin.length() > 0) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    private void rebuildRows() {
        rows.clear();
        for (int h = 0; h < headers.size(); h++) {
            IndexableHeaderAdapter header = headers.get(h);
            if (header.indexTitle != null) {
                EntityWrapper title = new EntityWrapper();
                title.index = header.index;
                title.indexTitle = header.indexTitle;
                title.itemType = EntityWrapper.TYPE_TITLE;
                title.header = header;
                rows.add(title);
            }
            for (int i = 0; i < header.datas.size(); i++) {
                EntityWrapper row = new EntityWrapper();
                row.index = header.index;
                row.data = header.datas.get(i);
                row.originalIndex = i;
                row.itemType = EntityWrapper.TYPE_CONTENT - 1 - h;
                row.header = header;
                rows.add(row);
            }
        }
        rows.addAll(contentRows);
        realAdapter.notifyDataSetChanged();
        updateIndexBar();
    }

    private void updateIndexBar() {
        List<String> letters = new ArrayList<>();
        for (IndexableHeaderAdapter header : headers) {
            if (header.index != null && !letters.contains(header.index)) {
                letters.add(header.index);
            }
        }
        if (showAllLetter) {
            for (int i = 0; i < LETTERS.length(); i++) {
                String letter = String.valueOf(LETTERS.charAt(i));
                if (!letters.contains(letter)) {
                    letters.add(letter);
                }
            }
        } else {
            for (EntityWrapper row : contentRows) {
                if (!letters.contains(row.index)) {
                    letters.add(row.index);
                }
            }
        }
        indexBar.setLetters(letters);
    }

    private void onIndexTouched(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            if (letter.equals(rows.get(i).index)) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                break;
            }
        }
        if (overlay != null) {
            overlay.setText(letter);
            overlay.setVisibility(VISIBLE);
        }
    }

    private void onIndexReleased() {
        if (overlay != null) {
            overlay.setVisibility(GONE);
        }
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).itemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == EntityWrapper.TYPE_TITLE) {
                holder = adapter.onCreateTitleViewHolder(parent);
            } else if (viewType == EntityWrapper.TYPE_CONTENT) {
                holder = adapter.onCreateContentViewHolder(parent);
            } else {
                holder = headers.get(EntityWrapper.TYPE_CONTENT - 1 - viewType).onCreateContentViewHolder(parent);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    EntityWrapper row = rows.get(position);
                    if (row.itemType == EntityWrapper.TYPE_TITLE) {
                        if (adapter.titleClickListener != null) {
                            adapter.titleClickListener.onItemClick(v, position, row.indexTitle);
                        }
                    } else if (row.header != null) {
                        if (row.header.headerClickListener != null) {
                            row.header.headerClickListener.onItemClick(v, row.originalIndex, row.data);
                        }
                    } else if (adapter.contentClickListener != null) {
                        adapter.contentClickListener.onItemClick(v, row.originalIndex, position, row.data);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper row = rows.get(position);
            if (row.itemType == EntityWrapper.TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.indexTitle);
            } else if (row.header != null) {
                row.header.onBindContentViewHolder(holder, row.data);
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
            }
        }
    }

    /**
     * The column of letters; touching or sliding over it picks the letter under the finger.
     */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float rowHeight;
        private final int padding;
        private List<String> letters = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics()));
            paint.setColor(0xFF555555);
            paint.setTextAlign(Paint.Align.CENTER);
            rowHeight = paint.getTextSize() * 1.5f;
            padding = (int) (8 * getResources().getDisplayMetrics().density);
        }

        void setLetters(List<String> letters) {
            this.letters = letters;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = letters.isEmpty() ? 0 : (int) (paint.measureText("W") + 2 * padding);
            int height = (int) (letters.size() * rowHeight);
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = (rowHeight - metrics.ascent - metrics.descent) / 2;
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, i * rowHeight + baseline, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    setBackgroundColor(0x22000000);
                    int i = (int) (event.getY() / rowHeight);
                    onIndexTouched(letters.get(Math.max(0, Math.min(letters.size() - 1, i))));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setBackgroundColor(Color.TRANSPARENT);
                    onIndexReleased();
                    return true;
                default:
                    return true;
            }
        }
    }
}
