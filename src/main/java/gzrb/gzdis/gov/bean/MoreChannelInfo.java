/*
 * Immutable group of extra channels under one type name. The list is stored as passed in, not
 * copied, so the caller's later changes to it show through getList.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 频道管理里"更多频道"的一组：分组名与组内频道
 */
public class MoreChannelInfo implements Serializable {
    private final String type;
    private final List<NewsChannelInfo.CategoryListEntity> list;

    public MoreChannelInfo(String type, List<NewsChannelInfo.CategoryListEntity> list) {
        this.type = type;
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public List<NewsChannelInfo.CategoryListEntity> getList() {
        return list;
    }
}
