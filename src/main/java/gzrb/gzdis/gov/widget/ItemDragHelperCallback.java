/*
 * Lets the user reorder channels by dragging. Each move is applied to the adapter's list and its
 * view, and the same from and to positions are posted on RxBus as a CHANNEL_SWAP event for other
 * listeners. Swiping is switched off with swipe flags of 0.
 */
package gzrb.gzdis.gov.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jaydenxiao.common.baserx.RxBus;

import gzrb.gzdis.gov.bean.ChannelItemMoveEvent;
import gzrb.gzdis.gov.ui.adapter.ChannelAdapter;

import java.util.Collections;

/**
 * 频道拖动排序：拖动时交换列表中的条目，并以CHANNEL_SWAP事件告知从哪移到哪
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    private final ChannelAdapter adapter;
    /**
     * When false, a long press no longer starts a drag.
     */
    private boolean longPressEnabled = true;

    public ItemDragHelperCallback(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A grid allows dragging in all four directions; any other layout manager allows only up
        // and down.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Called each time the dragged item passes over a target; from and to are the adapter
        // positions at that moment, and the list is swapped before the adapter is told.
        Collections.swap(adapter.getAll(), from, to);
        adapter.notifyItemMoved(from, to);
        RxBus.getInstance().post("CHANNEL_SWAP", new ChannelItemMoveEvent(from, to));
        // Returning true tells ItemTouchHelper that the move was applied.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
