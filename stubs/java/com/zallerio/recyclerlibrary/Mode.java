/*
 * Stand-in for the refresh mode of the pull-to-refresh library com.zallerio.recyclerlibrary
 * (not served by any registry here). The app only sets PULL_FROM_END (the end of the list
 * loads the next page); BOTH (the default) is kept so the pull-down gesture of
 * PullToRefreshRecyclerView has a mode to run in.
 */
package com.zallerio.recyclerlibrary;

public enum Mode {
    PULL_FROM_END, BOTH
}
