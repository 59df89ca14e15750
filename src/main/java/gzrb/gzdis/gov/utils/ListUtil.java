/*
 * Helpers for lists of news channel category entries and news items. They count and remove
 * duplicates, order entries by a list of names or ids, keep only entries that match a second list,
 * filter or pick items with a caller-supplied predicate, and stamp a special label onto news
 * entries. The dedupe, ordering and labelling helpers change the list they are given and return
 * that same list. The two filter methods build new lists, except that filtering by ids with an
 * empty second list returns the first list as given.
 */
package gzrb.gzdis.gov.utils;

import com.jaydenxiao.common.commonutils.CollectionUtils;

import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.NewsInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 对集合的封装
 *
 */

public class ListUtil {


    /**
     * 判断List是否为空
     *
     * @param list List
     */
    public static boolean isEmpty(List<?> list) {
        // Null and empty are treated alike.
        return list == null || list.isEmpty();
    }

    /**
     * 通过HashSet判断集合是否有重复对象
     */
    public static int hashRepeatObjectNum(ArrayList<NewsChannelInfo.CategoryListEntity> list) {
        if (ListUtil.isEmpty(list)) {
            return 0;
        }
        //利用HashSet集合判断集合中是否有重复对象
        HashSet<NewsChannelInfo.CategoryListEntity> hs = new HashSet<>(list);
        //size看看元素个数是否改变  如果改变则说明有元素重复
        if (list.size() != hs.size()) {
            // Counts extra copies, not distinct duplicated values: A, A, A, B gives 4 - 2 = 2.
            // Equality comes from CategoryListEntity's equals and hashCode.
            return (list.size() - hs.size());
        }
        return 0;
    }

    /**
     * 通过对象的id去重集合元素(双for循环)
     * note:这里对象去重后 其余元素在ArrayList中会向前补齐
     */
    public static ArrayList<NewsChannelInfo.CategoryListEntity> removeRepeatObjectListByObjId(ArrayList<NewsChannelInfo.CategoryListEntity> list) {
        if (ListUtil.isEmpty(list)) {
            return list;
        }
        if (list.size() > 0) {
            // Keeps the first entry for each trimmed cate_id. The inner loop walks from the end
            // down to i+1 removing later matches, and walking backwards means a removal never
            // shifts an index still to be checked. E.g. ids 1, 2, 1, 1 become 1, 2.
            for (int i = 0; i < list.size(); i++) {
                for (int j = list.size() - 1; j > i; j--) {
                    if (list.get(j).getCate_id().trim().equals(list.get(i).getCate_id().trim())) {
                        list.remove(j);
                    }
                }
            }
            //去除null的空间
            list.trimToSize();
        }
        // Returns the same list object, now modified.
        return list;
    }


    /**
     * 按照一定准则对集合进行排序
     * 需要排序的List<T> objectList
     * 准则为简单的String类型的List
     */
    public static ArrayList<NewsChannelInfo.CategoryListEntity> setListOrder(final ArrayList<String> orderRegulation, ArrayList<NewsChannelInfo.CategoryListEntity> objectList) {
        //需要重新排序的对象放在前面，不需要排序的放在后面
        Collections.sort(objectList, new Comparator<NewsChannelInfo.CategoryListEntity>() {
            // Names found in orderRegulation sort by their position there and come before every
            // name not found. Unlisted entries compare equal, and since Collections.sort is stable
            // they keep their relative order: rule [B, A] on A, C, B gives B, A, C.
            @Override
            public int compare(NewsChannelInfo.CategoryListEntity entity1, NewsChannelInfo.CategoryListEntity entity2) {
                //通过某种规则去排序List<T>
                String topic1 = entity1.getCate_name();
                String topic2 = entity2.getCate_name();
                int index1 = orderRegulation.indexOf(topic1);
                int index2 = orderRegulation.indexOf(topic2);
                if (index1 == -1) {
                    return index2 == -1 ? 0 : 1;
                }
                if (index2 == -1) {
                    return -1;
                }
                // Both values are non-negative list positions, so the difference cannot overflow.
                return (index1 - index2);
            }
        });
        return objectList;
    }


    /**
     * 按照一定准则对集合进行排序
     * 需要排序的List<T> objectList
     * 准则为简单的String类型的List
     */
    public static ArrayList<NewsChannelInfo.CategoryListEntity> setListOrderById(final List<String> orderRegulation, ArrayList<NewsChannelInfo.CategoryListEntity> objectList) {
        //需要重新排序的对象放在前面，不需要排序的放在后面
        Collections.sort(objectList, new Comparator<NewsChannelInfo.CategoryListEntity>() {
            // Same ordering as setListOrder, keyed on cate_id instead of cate_name and matched
            // exactly, with no trimming.
            @Override
            public int compare(NewsChannelInfo.CategoryListEntity entity1, NewsChannelInfo.CategoryListEntity entity2) {
                //通过某种规则去排序List<T>
                String topic1 = entity1.getCate_id();
                String topic2 = entity2.getCate_id();
                int index1 = orderRegulation.indexOf(topic1);
                int index2 = orderRegulation.indexOf(topic2);
                if (index1 == -1) {
                    return index2 == -1 ? 0 : 1;
                }
                if (index2 == -1) {
                    return -1;
                }
                return (index1 - index2);
            }
        });
        return objectList;
    }

    /**
     * 按照一定规则过滤掉集合内不符合规则的对象
     * 过滤准则为 2个不同的List<T>，都拥有同一个T的子对象，则保留这个T(List1)的引用 无则过滤
     *
     * @param list1        将要被过滤的集合1
     * @param list2        准则集合2
     * @param renameInList 是否重新为list1赋值
     */
    public static ArrayList<NewsChannelInfo.CategoryListEntity> filter(ArrayList<NewsChannelInfo.CategoryListEntity> list1, ArrayList<NewsChannelInfo.CategoryListEntity> list2, boolean renameInList) {
        ArrayList<NewsChannelInfo.CategoryListEntity> result = new ArrayList<NewsChannelInfo.CategoryListEntity>();
        //LinkedHashSet 会按照add入集合的顺序去保存元素的顺序
        Set<NewsChannelInfo.CategoryListEntity> tempSet = new LinkedHashSet<NewsChannelInfo.CategoryListEntity>(list2.size());
        // An empty list1 gives a new empty list, but an empty list2 returns list1 itself,
        // unfiltered.
        if (ListUtil.isEmpty(list1)) {
            return result;
        }
        if (ListUtil.isEmpty(list2)) {
            return list1;
        }

        for (NewsChannelInfo.CategoryListEntity entity1 : list1) {
            for (NewsChannelInfo.CategoryListEntity entity2 : list2) {
                // Matches on trimmed cate_id. With renameInList set, the kept list1 entry takes
                // list2's name, and a null name becomes the string "null" through the + "".
                if (entity2.getCate_id().trim().equals(entity1.getCate_id().trim())) {
                    //更新list1的赋值
                    if (renameInList) {
                        entity1.setCate_name(entity2.getCate_name() + "");
                    }
                    // The LinkedHashSet keeps list1's order and drops an entry added twice, as
                    // when list2 holds two entries with the same id.
                    tempSet.add(entity1);
                }
            }
        }
        // The result holds the same objects as list1, so the renaming above also changes the
        // entries in list1.
        result.addAll(tempSet);
        //去除null的空间
        result.trimToSize();
        return result;
    }

    /**
     * 泛型过滤算法
     */
    public static <T> Collection<T> filter(Collection<T> t, final IlistFilterStrategy<T> ps) {
        // Keeps every element the strategy accepts, in iteration order.
        Collection<T> result = new ArrayList<T>();
        for (T t2 : t) {
            if (ps.contain(t2)) {
                result.add(t2);
            }
        }
        //去除null的空间
        ((ArrayList<T>)result).trimToSize();
        return result;
    }

    /**
     * 筛选出指定规则下的唯一对象，如果筛选规则不是唯一，则返回最前面的那个
     */
    public static <T> T select(Collection<T> t, final IlistFilterStrategy<T> ps) {
        // Returns the first accepted element in iteration order, or null when none matches.
        for (T t2 : t) {
            if (ps.contain(t2)) {
                return t2;
            }
        }
        return null;
    }
    /**
     * 为指定列表名称
     */
    public static List<NewsInfo.ListEntity> setSpecialLableNameForEach(List<NewsInfo.ListEntity> newsList, String specialLableName,String specialId) {
        // Null or empty lists are returned as given; otherwise every entry is changed in place
        // with the same label and id.
        if (!CollectionUtils.isNullOrEmpty(newsList)) {
            for (NewsInfo.ListEntity newsListEntity : newsList) {
                newsListEntity.setSpecialLableName(specialLableName);
                newsListEntity.setSpecial_id(specialId);
            }
        }
        return newsList;
    }
    /**
     * Predicate used by filter and select: return true to keep or pick the element.
     */
    public interface IlistFilterStrategy<T> {
        boolean contain(T t);
    }
}
