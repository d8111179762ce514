// Stand-in for the IndexableRecyclerView library (me.yokeyword.indexablerv): only what the app calls.
package me.yokeyword.indexablerv;

/**
 * An item of an indexed list: the list groups and sorts items by the pinyin of the field that
 * getFieldIndexBy returns, and hands each item its computed pinyin.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
