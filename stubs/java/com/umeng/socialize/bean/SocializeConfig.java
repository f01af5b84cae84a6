// Stand-in for the Umeng social SDK's SocializeConfig: keeps the platforms removed from the share
// panel; nothing else.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

    private final List<SHARE_MEDIA> mRemoved = new ArrayList<SHARE_MEDIA>();

    public void removePlatform(SHARE_MEDIA... platforms) {
        mRemoved.addAll(Arrays.asList(platforms));
    }

    public List<SHARE_MEDIA> getRemovedPlatforms() {
        return mRemoved;
    }
}
