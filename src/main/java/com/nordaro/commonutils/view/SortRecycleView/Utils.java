/*
 * Keeps one shared, sorted list of entries that both the adapter and the SideBar listener read.
 * init wires the RecyclerView, its layout manager, its adapter and the SideBar, and must come
 * before updateData. updateData rebuilds the entries, sorts them by initial letter and then by
 * Chinese collation, and refreshes the adapter. Each entry keeps its index in the input array, and
 * a letter header shows only above the first entry of each letter.
 */
package com.nordaro.commonutils.view.SortRecycleView;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.SortRecycleView.view.SideBar;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Shows names in a RecyclerView sorted by the pinyin initial of their first character, under
 * letter headers, with a SideBar to jump to a letter. A tap reports the name's position in the
 * array given to updateData, not its place on screen.
 */
public class Utils {
    public interface OnClickListener {
        void onClick(int position);
    }

    // first characters of each pinyin initial, in collation order (no I, U, V initials)
    private static final String PINYIN_BOUNDS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * Index-aligned with PINYIN_BOUNDS: the letter at index i belongs to characters that collate
     * at or after the bound at index i.
     */
    private static final String PINYIN_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * Created lazily with double-checked locking; volatile makes the finished instance visible to
     * other threads.
     */
    private static volatile Utils mInstance;
    private final Collator mCollator = Collator.getInstance(Locale.CHINA);
    private final List<Entry> mEntries = new ArrayList<>();
    /**
     * Weak, so the singleton does not keep a closed screen's view alive; once the view is gone,
     * updateData skips the refresh.
     */
    private WeakReference<RecyclerView> mRecyclerView;

    /**
     * One row: its display text, its section letter ("A".."Z" or "#"), and its index in the array
     * passed to updateData.
     */
    private static class Entry {
        String name;
        String letter;
        int position;
    }

    public static Utils getInstance() {
        if (mInstance == null) {
            synchronized (Utils.class) {
                if (mInstance == null) {
                    mInstance = new Utils();
                }
            }
        }
        return mInstance;
    }

    public void init(Activity activity, RecyclerView recyclerView, SideBar sideBar, TextView letterHint) {
        mRecyclerView = new WeakReference<>(recyclerView);
        // Drops entries from an earlier screen, since the adapter set here reads this same list.
        mEntries.clear();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new Adapter());
        if (sideBar != null) {
            sideBar.setTextView(letterHint);
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String letter) {
                    // Linear scan of the sorted list for the first entry with the touched letter.
                    // A letter with no entries leaves the list where it is.
                    for (int i = 0; i < mEntries.size(); i++) {
                        if (mEntries.get(i).letter.equals(letter)) {
                            layoutManager.scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }
                }
            });
        }
    }

    public void updateData(String[] names, OnClickListener listener) {
        mEntries.clear();
        // A null array gives an empty list, and a null name becomes an empty string, which sorts
        // under "#".
        for (int i = 0; names != null && i < names.length; i++) {
            Entry entry = new Entry();
            entry.name = names[i] == null ? "" : names[i];
            entry.letter = initial(entry.name);
            entry.position = i;
            mEntries.add(entry);
        }
        // Sections run A to Z with "#" last, and names inside a section follow Chinese collation.
        // Example: {"cat", "9", "Bob", "ant"} gets letters C, #, B, A and sorts to ant, Bob, cat,
        // 9, with positions 3, 2, 0, 1.
        Collections.sort(mEntries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                if (!a.letter.equals(b.letter)) {
                    // "#" goes last
                    return a.letter.equals("#") ? 1 : b.letter.equals("#") ? -1 : a.letter.compareTo(b.letter);
                }
                return mCollator.compare(a.name, b.name);
            }
        });
        // Without a live RecyclerView whose adapter came from init, the entries are still rebuilt,
        // but nothing is redrawn and the listener is not kept.
        RecyclerView recyclerView = mRecyclerView == null ? null : mRecyclerView.get();
        if (recyclerView != null && recyclerView.getAdapter() instanceof Adapter) {
            // the listener stays with the screen's adapter, so the singleton holds nothing of the screen
            ((Adapter) recyclerView.getAdapter()).mListener = listener;
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * ASCII first characters map directly: a letter becomes its upper case, and digits, spaces and
     * symbols give "#".
     */
    private String initial(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        if (first < 128) {
            return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
        }
        String c = String.valueOf(first);
        // The scan runs from the last bound to the first, and the first bound the character
        // collates at or after gives the letter. A character that collates before every bound
        // falls through to "#". A character between the fourth and fifth bounds stops the scan at
        // index 3, which gives "D".
        for (int i = PINYIN_BOUNDS.length() - 1; i >= 0; i--) {
            if (mCollator.compare(c, PINYIN_BOUNDS.substring(i, i + 1)) >= 0) {
                return PINYIN_LETTERS.substring(i, i + 1);
            }
        }
        return "#";
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        private OnClickListener mListener;

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(parent);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Entry entry = mEntries.get(position);
            // A header shows only where the letter changes: for letters A, A, B, headers appear at
            // rows 0 and 2.
            boolean firstOfLetter = position == 0 || !mEntries.get(position - 1).letter.equals(entry.letter);
            holder.letter.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
            holder.letter.setText(entry.letter);
            holder.name.setText(entry.name);
            // A fresh click listener on each bind captures this row's entry, so a recycled holder
            // reports the entry it now shows.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(entry.position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEntries.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final TextView letter;
        final TextView name;

        Holder(ViewGroup parent) {
            // Each row is a vertical pair, a grey letter header above the name, both built in code
            // with 15 dp padding.
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = ScreenUtils.dp2px(parent.getContext(), 15);
            letter = new TextView(parent.getContext());
            letter.setPadding(padding, padding / 3, padding, padding / 3);
            letter.setBackgroundColor(0xFFF2F2F2);
            letter.setTextColor(Color.GRAY);
            name = new TextView(parent.getContext());
            name.setPadding(padding, padding, padding, padding);
            name.setTextColor(0xFF333333);
            name.setTextSize(15);
            row.addView(letter);
            row.addView(name);
        }
    }
}
