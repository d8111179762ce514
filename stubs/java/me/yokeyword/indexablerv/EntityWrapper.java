// Stand-in for the IndexableRecyclerView library (me.yokeyword.indexablerv): only what the app calls.
package me.yokeyword.indexablerv;

/**
 * One row of an indexed list: a title row (a group's letter, or a header's title) or a content
 * row holding an item.
 */
public class EntityWrapper<T> {
    static final int TYPE_TITLE = Integer.MAX_VALUE;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    /** The letter on the index bar that leads to this row's group. */
    String index;
    /** The text of a title row. */
    String indexTitle;
    String pinyin;
    T data;
    /** Position of the item in the list it came from, -1 for a title row. */
    int originalIndex = -1;
    int itemType;
    /** The header adapter a header row belongs to, null for the main list's rows. */
    IndexableHeaderAdapter<T> header;
}
