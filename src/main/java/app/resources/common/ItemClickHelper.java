/*
 * Constructing the helper registers an attach listener on the list. Each row view that attaches
 * gets a click listener, which asks the list for that row's adapter position and forwards it. The
 * item listener can be set or replaced at any time, because the row handler reads the field on
 * every tap.
 */
package app.resources.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a row of a RecyclerView into onItemClick with that row's adapter position.
 */
public class ItemClickHelper {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    public final RecyclerView recyclerView;
    public OnItemClickListener listener;

    public ItemClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Rows are hooked as they attach, so recycled views simply get a fresh click listener;
        // this replaces any click listener the adapter set on the row view itself, and detaching
        // leaves the listener in place.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = ItemClickHelper.this.recyclerView.getChildAdapterPosition(v);
                        // NO_POSITION comes back for a row that is being removed or not yet bound,
                        // and such taps are dropped, as are taps while no listener is set.
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(ItemClickHelper.this.recyclerView, position, v);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickHelper from(RecyclerView recyclerView) {
        return new ItemClickHelper(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
