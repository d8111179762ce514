// Stand-in for the JMessage IM client (cn.jpush.im): only what the app calls.
package cn.jpush.im.android.api.model;

/**
 * A group. The stand-in has no groups, so it never creates one.
 */
public class GroupInfo {
    private long groupID;

    public long getGroupID() {
        return groupID;
    }
}
