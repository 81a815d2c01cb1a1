/*
 * Shows library categories as rows whose checkbox mirrors each category's visible flag and whose
 * handle starts a drag. The adapter edits the list it was given in place. Taps flip visible on the
 * CategoryInfo objects and drags swap entries, so the caller's list holds the new order and flags.
 * Per-row listeners call back into onCategoryClick and onItemTouch, and dragging works only after
 * attachToRecyclerView has hooked the touch helper to a list.
 */
package com.galrito.musicplayerandhdvideoplayer.All_adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.CategoryInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rows of library categories: a tap shows or hides a category; pressing its handle drags it to
 * another place in the list.
 */
public class CategoryInfoAdapter extends RecyclerView.Adapter<CategoryInfoAdapter.ViewHolder> {
    /**
     * Held by reference and never copied, so every reorder and toggle lands in the caller's list.
     */
    private final ArrayList<CategoryInfo> categoryInfos;
    private final ItemTouchHelper touchHelper;

    public CategoryInfoAdapter(ArrayList<CategoryInfo> categoryInfos) {
        this.categoryInfos = categoryInfos;
        // Up and down drag directions with swipe directions 0, so rows can be reordered but not
        // swiped away.
        this.touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Each call swaps the two entries. A drag that passes rows one at a time arrives
                // as a run of calls: dragging A down over [A, B, C] calls (0,1) then (1,2), giving
                // [B, C, A].
                Collections.swap(CategoryInfoAdapter.this.categoryInfos, from, to);
                // Tells the list about the swap so the rows on screen stay in step with the
                // reordered data.
                notifyItemMoved(from, to);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            // Left empty: with no swipe directions set, there is no swipe to handle.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
    }

    /**
     * Drags need this call; until it runs the touch helper has no list to act on.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryInfo categoryInfo = categoryInfos.get(position);
        // The checkbox is set from the model on every bind, so a recycled row shows the state of
        // its new category.
        holder.checkBox.setChecked(categoryInfo.visible);
        holder.title.setText(categoryInfo.name);
        // New listeners are made on each bind so they capture this category, not one the row
        // showed earlier.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, categoryInfo, holder));
        holder.dragView.setOnTouchListener(new CategoryDragTouchListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return categoryInfos.size();
    }

    /**
     * Flips the model flag and then that row's checkbox directly, with no adapter notification.
     */
    public void onCategoryClick(CategoryInfo categoryInfo, ViewHolder holder, View view) {
        categoryInfo.visible = !categoryInfo.visible;
        holder.checkBox.setChecked(categoryInfo.visible);
    }

    public boolean onItemTouch(ViewHolder holder, View view, MotionEvent event) {
        // The drag starts as soon as the finger goes down on the handle, without waiting for
        // movement.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchHelper.startDrag(holder);
        }
        // Always false, so the event is not reported as consumed and the handle's other touch
        // handling still sees it.
        return false;
    }

    /**
     * Looks each row's views up once, when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView title;
        final View dragView;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            title = view.findViewById(R.id.title);
            dragView = view.findViewById(R.id.drag_view);
        }
    }
}
