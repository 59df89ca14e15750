/*
 * Pairs one NewsChannelInfo category with its list of NewsInfo.ListEntity items. setList stores
 * the given list reference as is, so later changes to that list show through getList.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

public class BusinessChanneItemInfo {


    private NewsChannelInfo.CategoryListEntity category;
    private List<NewsInfo.ListEntity> list;

    public NewsChannelInfo.CategoryListEntity getCategory() {
        return category;
    }

    public void setCategory(NewsChannelInfo.CategoryListEntity category) {
        this.category = category;
    }

    public List<NewsInfo.ListEntity> getList() {
        return list;
    }

    public void setList(List<NewsInfo.ListEntity> listEntities) {
        this.list = listEntities;
    }
}
