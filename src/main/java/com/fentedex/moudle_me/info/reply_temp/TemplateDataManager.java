/*
 * Holds the state behind the template screen: the last parent list and tempAll, a map from id to
 * every parent and child. sortMenuData splits parents into the two menus and refills tempAll.
 * buildContentData must run after it, because it finds each child's parent through tempAll, then
 * groups children under copies of those parents and orders them as in the menus. Separately, a
 * static in-place int quicksort reports each exchange to a Listener.
 */
package com.fentedex.moudle_me.info.reply_temp;

import android.util.Pair;

import com.fentedex.common.utils.GsonUtils;
import com.fentedex.moudle_me.entity.TemplateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateDataManager {
    /**
     * The last list given to sortMenuData, held as the same list object. It also sets the order
     * that sortByMenu uses.
     */
    public List<TemplateEntity> menuData;
    public List<TemplateEntity> contentData;
    /**
     * Keyed by idQuickReply. When ids repeat, the entity put last wins.
     */
    HashMap<String, TemplateEntity> tempAll;

    public TemplateDataManager() {
        menuData = new ArrayList<>();
        contentData = new ArrayList<>();
        tempAll = new HashMap<>();
    }

    public Pair<List<TemplateEntity>, List<TemplateEntity>> getMenuData(int selectedIndex) {
        return sortMenuData(selectedIndex, menuData);
    }

    /**
     * The first menu is every parent in order. The second menu holds only the children of the
     * parent at selectedIndex, so -1 or an index out of range gives an empty second menu.
     */
    public Pair<List<TemplateEntity>, List<TemplateEntity>> sortMenuData(int selectedIndex, List<TemplateEntity> data) {

        this.menuData = data;
        tempAll.clear();
        List<TemplateEntity> firstMenu = new ArrayList<>();
        List<TemplateEntity> secondMenu = new ArrayList<>();
        for (TemplateEntity t : data) {
            firstMenu.add(t);
            tempAll.put(t.idQuickReply, t);
            if (t.children == null)
                continue;
            for (TemplateEntity el : t.children) {
                // Compares the parent's position in data with the selected index.
                if (data.indexOf(t) == selectedIndex)
                    secondMenu.add(el);
                tempAll.put(el.idQuickReply, el);
            }
        }

        return new Pair<>(firstMenu, secondMenu);
    }

    public List<TemplateEntity> getMenuData() {
        return menuData;
    }

    public void setMenuData(List<TemplateEntity> menuData) {
        this.menuData = menuData;
    }

    /**
     * Groups the given children under their parents. For example, children c1 (dir P), c2 (dir Q)
     * and c3 (dir P) with nothing selected give [P{c1,c3}, Q{c2}], which is then reordered by menu
     * position.
     */
    public List<TemplateEntity> buildContentData(List<TemplateEntity> data, TemplateEntity first, TemplateEntity second) {
        List<TemplateEntity> content = new ArrayList<>();
        HashMap<String, Integer> temp = new HashMap<>();
        if (data == null) {
            return content;
        }
        for (TemplateEntity el : data) {
            // The JSON round trip copies the parent, so replacing its children below leaves the
            // entity in tempAll untouched.
            TemplateEntity par = GsonUtils.getInstance().formJson(GsonUtils.getInstance().toJson(tempAll.get(el.idQuickReplyDir)), TemplateEntity.class);
            if (needToShow(el, first, second) && par != null) {

                if (!temp.containsKey(par.idQuickReply)) {
                    par.children = new ArrayList<>();
                    content.add(par);
                    // Records where this parent sits in content, so later children with the same
                    // parent are added to it.
                    temp.put(par.idQuickReply, content.indexOf(par));
                }
                TemplateEntity parData = content.get(temp.get(par.idQuickReply));
                parData.children.add(el);
            }
        }
        sortByMenu(content);
        return content;
    }

    /**
     * Ranks parents by their position in menuData, then numbers children after all the parents.
     * For example, [A, B] where A has child a1 gives A=0, B=1 and a1=2. Content is sorted by these
     * ranks.
     */
    public void sortByMenu(List<TemplateEntity> contentData) {
        if (contentData == null || contentData.size() == 0)
            return;
        Map<String, Integer> menuSortTemp = new HashMap<>();
        int i = 0;
        for (TemplateEntity templateEntity : menuData) {
            menuSortTemp.put(templateEntity.idQuickReply, i);
            i++;
        }
        for (TemplateEntity templateEntity : menuData) {
            if (templateEntity.children != null) {
                for (TemplateEntity child : templateEntity.children) {
                    menuSortTemp.put(child.idQuickReply, i);
                    i++;
                }
            }
        }
        Collections.sort(contentData, new Comparator<TemplateEntity>() {
            @Override
            public int compare(TemplateEntity o1, TemplateEntity o2) {
                int i1 = menuSortTemp.get(o1.idQuickReply);
                int i2 = menuSortTemp.get(o2.idQuickReply);
                return i1 - i2;
            }
        });
    }

    public boolean needToShow(TemplateEntity data, TemplateEntity first, TemplateEntity second) {
        // With nothing selected everything shows. With only the first menu selected, findFirst
        // decides. With both selected, findSecond decides.
        return showAll(first, second) || findFirst(data, first, second) || findSecond(data, first, second);
    }

    public boolean showAll(TemplateEntity first, TemplateEntity second) {
        return first == null && second == null;
    }

    /**
     * A child shows if its directory is the first-menu parent itself or one of that parent's
     * children.
     */
    public boolean findFirst(TemplateEntity data, TemplateEntity first, TemplateEntity second) {
        if (first != null && second == null) {
            if (data.idQuickReplyDir.equals(first.idQuickReply)) {
                return true;
            } else {
                if (first.children != null) {
                    for (TemplateEntity el : first.children) {
                        if (el.idQuickReply.equals(data.idQuickReplyDir)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only children filed directly under the selected second-menu item pass.
     */
    public boolean findSecond(TemplateEntity data, TemplateEntity first, TemplateEntity second) {
        if (first != null && second != null) {
            if (data.idQuickReplyDir.equals(second.idQuickReply)) {
                return true;
            }
        }
        return false;
    }

    public List<TemplateEntity> getContentData() {
        return contentData;
    }

    /**
     * Empties the lists in place. Because menuData is the list last passed to sortMenuData, that
     * caller's list is emptied too.
     */
    public void clearData() {
        menuData.clear();
        contentData.clear();
        tempAll.clear();
    }

    /**
     * Receives the index pair of each exchange made by the sort.
     */
    interface Listener {
        /*交换事件监听器*/
        void swap(int i, int j);
    }

    /**
     * Sorts the array ascending in place. For an empty or one-element array, high is at most low
     * and nothing happens.
     */
    public static void quickSort(int numbers[], Listener listener) {
        quick(numbers, 0, numbers.length - 1, listener);
    }

    private static void quick(int[] numbers, int low, int high, Listener listener) {
        if (low < high) {
            int division = partition(numbers, low, high, listener);
            quick(numbers, low, division - 1, listener);
            quick(numbers, division + 1, high, listener);
        }
    }

    /**
     * Uses numbers[low] as the pivot. j moves left past values at or above it, i moves right past
     * values at or below it, and each stop swaps the two. The pivot then goes to i, which is
     * returned. For example, [3,1,4,2] swaps 4 and 2, then places 3 to give [2,1,3,4], and returns
     * 2. Listener calls can include equal indices.
     */
    public static int partition(int[] numbers, int low, int high, Listener listener) {
        int tem = numbers[low];
        int i = low;
        int j = high;
        while (i < j) {
            while (i < j && numbers[j] >= tem)
                j--;
            while (i < j && numbers[i] <= tem)
                i++;
            int t = numbers[i];
            numbers[i] = numbers[j];
            numbers[j] = t;
            listener.swap(i, j);
        }
        swap(numbers, i, low, listener);
        return i;
    }

    /**
     * Reports the exchanged pair in the order (b, a).
     */
    public static void swap(int[] numbers, int a, int b, Listener listener) {
        int temp = numbers[a];
        numbers[a] = numbers[b];
        numbers[b] = temp;
        listener.swap(b, a);
    }
}
