// Stand-in for the pull-to-refresh library's Pullable: a view that says whether it is at its top
// (may be pulled down) or at its bottom (may be pulled up).
package com.jingchen.pulltorefresh.pullableview;

public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}
