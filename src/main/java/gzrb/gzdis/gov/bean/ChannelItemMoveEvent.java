/*
 * Carries one channel drag from its start position to its end position; both are set in the
 * constructor and have no setters.
 */
package gzrb.gzdis.gov.bean;

/**
 * 频道拖动排序的事件：从哪个位置移到哪个位置
 */
public class ChannelItemMoveEvent {
    private int fromPosition;
    private int toPosition;

    public int getFromPosition() {
        return fromPosition;
    }

    public int getToPosition() {
        return toPosition;
    }

    public ChannelItemMoveEvent(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }
}
