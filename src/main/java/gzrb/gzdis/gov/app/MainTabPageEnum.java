/*
 * Maps the main screen tabs to an index, a key and a description, and finds a tab by its index
 * through a map filled once in the static block. toString returns the index as text. The number of
 * tabs in use is computed once from declaration order and capped by LIMIT_MAIN_TABS_COUNT.
 */
package gzrb.gzdis.gov.app;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页标签页的枚举映射
 */
public enum MainTabPageEnum {
    TAB_A_HOME_NEWS(0, "tab_news", "首页tab"),
    TAB_B_PAPER(1, "tab_paper", "报刊汇tab"),
    TAB_C_DO_REPORT(2, "tab_do_report", "信访举报tab"),
    TAB_D_CITY_CLUTER(3, "tab_city_clusters", "市州集群tab");

    private final int tabIndex;
    private final String tabKey;
    private final String tabDescription;

    private static final Map<Integer, MainTabPageEnum> TAB_INDEX_MAP = new HashMap<>();
    private static final int LIMIT_MAIN_TABS_COUNT = 4;

    static {
        for (MainTabPageEnum tabPage : MainTabPageEnum.values()) {
            TAB_INDEX_MAP.put(tabPage.getTabIndex(), tabPage);
        }
    }

    MainTabPageEnum(int tabIndex, String tabKey, String tabDescription) {
        this.tabIndex = tabIndex;
        this.tabKey = tabKey;
        this.tabDescription = tabDescription;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getTabKey() {
        return tabKey;
    }

    public String getTabDescription() {
        return tabDescription;
    }

    @Override
    public String toString() {
        return String.valueOf(tabIndex);
    }

    /**
     * Counts constants in declaration order and stops at the first one whose index is 4 or more,
     * so later constants are not checked and order matters. With indexes 0 to 3 it returns 4.
     */
    private static int countTabsWithIndexLessThan() {
        int count = 0;
        for (MainTabPageEnum value : values()) {
            if (value.getTabIndex() < LIMIT_MAIN_TABS_COUNT) {
                count++;
            } else {
                break; // 当达到限定索引时立即停止循环
            }
        }
        return count;
    }

    /**
     * Declared after the constants and the limit, so both are already initialized when this runs.
     */
    private static final int MAIN_TABS_COUNT_REALLY_USE = countTabsWithIndexLessThan();

    public static int getMainTabsCountReallyUse() {
        return MAIN_TABS_COUNT_REALLY_USE;
    }

    /**
     * An index outside 0 to 3 returns null without consulting the map; an in-range index with no
     * constant also gives null.
     */
    public static MainTabPageEnum fromTabIndex(int index) {
        if (index < 0 || index >= LIMIT_MAIN_TABS_COUNT) {
            return null;
        }
        return TAB_INDEX_MAP.get(index);
    }
}
